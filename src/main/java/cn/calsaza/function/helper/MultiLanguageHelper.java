package cn.calsaza.function.helper;

/**
 * 多语言文字的处理
 */
public final class MultiLanguageHelper {
    /**
     * 后台多语言文字中表示数值位置的标记
     */
    public static final String VALUE_MARKER = "{value}";

    private MultiLanguageHelper() {
    }

    /**
     * 把后台文字中的数值标记 {value} 换成Java格式符 %s，null仍为null
     */
    public static String getFormatText(String text) {
        return text == null ? null : text.replace(VALUE_MARKER, "%s");
    }
}
