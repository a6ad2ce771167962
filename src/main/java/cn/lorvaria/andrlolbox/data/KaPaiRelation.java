/*
 * Carries one relation record between a role and a target role, and moves it between Android
 * components through a Parcel. writeToParcel writes the eleven fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the entry point the framework
 * calls to rebuild instances. There is no public constructor, so code outside the package and its
 * subclasses gets instances from a Parcel through CREATOR.
 */
package cn.lorvaria.andrlolbox.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡牌关系
 */
public class KaPaiRelation implements Parcelable {

    private int id;
    private int role_id;
    private int target_role_id;
    private String relation;
    private String desc;
    private String target_role_name;
    private String target_role_pic_url;
    private int uid;
    private int uuid;
    private int sendtime;
    private int uptime;

    /**
     * Reads values by position, so this sequence must match writeToParcel exactly, because a
     * Parcel stores no field names. If writeToParcel gained a string before relation and this
     * constructor did not, relation would get that string and desc would get relation's value.
     */
    protected KaPaiRelation(Parcel in) {
        id = in.readInt();
        role_id = in.readInt();
        target_role_id = in.readInt();
        relation = in.readString();
        desc = in.readString();
        target_role_name = in.readString();
        target_role_pic_url = in.readString();
        uid = in.readInt();
        uuid = in.readInt();
        sendtime = in.readInt();
        uptime = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getTarget_role_id() {
        return target_role_id;
    }

    public void setTarget_role_id(int target_role_id) {
        this.target_role_id = target_role_id;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getUptime() {
        return uptime;
    }

    public void setUptime(int uptime) {
        this.uptime = uptime;
    }

    public int getSendtime() {
        return sendtime;
    }

    public void setSendtime(int sendtime) {
        this.sendtime = sendtime;
    }

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTarget_role_pic_url() {
        return target_role_pic_url;
    }

    public void setTarget_role_pic_url(String target_role_pic_url) {
        this.target_role_pic_url = target_role_pic_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTarget_role_name() {
        return target_role_name;
    }

    public void setTarget_role_name(String target_role_name) {
        this.target_role_name = target_role_name;
    }

    /**
     * Returns 0 because the object holds only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(role_id);
        parcel.writeInt(target_role_id);
        parcel.writeString(relation);
        parcel.writeString(desc);
        parcel.writeString(target_role_name);
        parcel.writeString(target_role_pic_url);
        parcel.writeInt(uid);
        parcel.writeInt(uuid);
        parcel.writeInt(sendtime);
        parcel.writeInt(uptime);
    }

    /**
     * Required by the Parcelable contract; newArray only allocates an array of the requested size
     * with every slot null.
     */
    public static final Creator<KaPaiRelation> CREATOR = new Creator<KaPaiRelation>() {
        @Override
        public KaPaiRelation createFromParcel(Parcel in) {
            return new KaPaiRelation(in);
        }

        @Override
        public KaPaiRelation[] newArray(int size) {
            return new KaPaiRelation[size];
        }
    };
}
