/*
 * Parcelable holder for one live stream's settings: title, push, pull, web and cover URLs,
 * orientation, resolution, id, last live time, time limit and stream name. writeToParcel and the
 * Parcel constructor must write and read the fields in the same order and with the same types.
 * CREATOR rebuilds instances from a parcel. Among the fields, only the title and the push URL have
 * getters in this class.
 */
package cn.calsaza.nativeui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间信息
 */
public class LiveInfo implements Parcelable {
    private String liveTitle;
    private String livePushUrl;
    private String livePullUrl;
    private String liveWebUrl;
    private String liveCoverUrl;
    private boolean livePortrait;
    private int liveResolution;
    private int liveId;
    private long lastLiveTime;
    private double liveLimitTime;
    private String liveStreamName;

    public LiveInfo() {
    }

    /**
     * The read order must match writeToParcel exactly; a parcel stores no field names, so one
     * mismatch shifts every later value.
     */
    protected LiveInfo(Parcel in) {
        liveTitle = in.readString();
        livePushUrl = in.readString();
        livePullUrl = in.readString();
        liveWebUrl = in.readString();
        liveCoverUrl = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        livePortrait = in.readByte() != 0;
        liveResolution = in.readInt();
        liveId = in.readInt();
        lastLiveTime = in.readLong();
        liveLimitTime = in.readDouble();
        liveStreamName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveTitle);
        dest.writeString(livePushUrl);
        dest.writeString(livePullUrl);
        dest.writeString(liveWebUrl);
        dest.writeString(liveCoverUrl);
        // Written as one byte to match the readByte on the read side.
        dest.writeByte((byte) (livePortrait ? 1 : 0));
        dest.writeInt(liveResolution);
        dest.writeInt(liveId);
        dest.writeLong(lastLiveTime);
        dest.writeDouble(liveLimitTime);
        dest.writeString(liveStreamName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Parcelable types need this public static field named CREATOR; Android looks it up by name
     * when unparceling.
     */
    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            return new LiveInfo(in);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            // Used when unparceling arrays; every slot starts out null.
            return new LiveInfo[size];
        }
    };

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLivePushUrl() {
        return livePushUrl;
    }

    public void setLivePushUrl(String livePushUrl) {
        this.livePushUrl = livePushUrl;
    }

    public void setLivePullUrl(String livePullUrl) {
        this.livePullUrl = livePullUrl;
    }

    public void setLiveWebUrl(String liveWebUrl) {
        this.liveWebUrl = liveWebUrl;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public void setLivePortrait(boolean livePortrait) {
        this.livePortrait = livePortrait;
    }

    public void setLiveResolution(int liveResolution) {
        this.liveResolution = liveResolution;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setLastLiveTime(long lastLiveTime) {
        this.lastLiveTime = lastLiveTime;
    }

    public void setLiveLimitTime(double liveLimitTime) {
        this.liveLimitTime = liveLimitTime;
    }

    public void setLiveStreamName(String liveStreamName) {
        this.liveStreamName = liveStreamName;
    }
}
