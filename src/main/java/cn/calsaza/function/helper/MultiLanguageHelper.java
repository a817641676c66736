/*
 * Adapts backend text for String.format, replacing every marker, e.g. "Total {value} items"
 * becomes "Total %s items".
 */
package cn.calsaza.function.helper;

/**
 * 多语言文字的处理
 */
public final class MultiLanguageHelper {

    private MultiLanguageHelper() {
    }

    /**
     * 把后台文字中表示数值位置的标记 {value} 换成Java格式符 %s，null仍为null
     */
    public static String getFormatText(String text) {
        return text == null ? null : text.replace("{value}", "%s");
    }
}
