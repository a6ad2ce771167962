/*
 * Carries one skill record tied to a role id, with text, media path and picture fields, and moves
 * it between Android components through a Parcel. writeToParcel writes the sixteen fields and the
 * Parcel constructor reads them back in one fixed order: two ints, ten strings, then four ints.
 * CREATOR is what the framework uses to rebuild instances and arrays. The only constructor takes a
 * Parcel and is protected, so outside the package and its subclasses, instances come from CREATOR.
 */
package cn.lorvaria.andrlolbox.data;

import android.os.Parcel;
import android.os.Parcelable;

public class KapaiSkills implements Parcelable {

    private int id;
    private int role_id;
    private String name;
    private String video_path;
    private String key;
    private String passive;
    private String desc;
    /**
     * cold, blood, energy and mana are held as strings, not numbers, so any arithmetic on them
     * needs the caller to parse them first.
     */
    private String cold;
    private String blood;
    private String energy;
    private String mana;
    private String pic_url;
    private int uid;
    private int uuid;
    private int sendtime;
    private int uptime;

    /**
     * The order must mirror writeToParcel one for one. The ten strings look the same inside the
     * Parcel, so swapping two reads such as cold and blood compiles and runs but silently
     * exchanges their values. A string written as null is read back as null.
     */
    protected KapaiSkills(Parcel in) {
        id = in.readInt();
        role_id = in.readInt();
        name = in.readString();
        video_path = in.readString();
        key = in.readString();
        passive = in.readString();
        desc = in.readString();
        cold = in.readString();
        blood = in.readString();
        energy = in.readString();
        mana = in.readString();
        pic_url = in.readString();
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPassive() {
        return passive;
    }

    public void setPassive(String passive) {
        this.passive = passive;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCold() {
        return cold;
    }

    public void setCold(String cold) {
        this.cold = cold;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getMana() {
        return mana;
    }

    public void setMana(String mana) {
        this.mana = mana;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public int getSendtime() {
        return sendtime;
    }

    public void setSendtime(int sendtime) {
        this.sendtime = sendtime;
    }

    public int getUptime() {
        return uptime;
    }

    public void setUptime(int uptime) {
        this.uptime = uptime;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(role_id);
        parcel.writeString(name);
        parcel.writeString(video_path);
        parcel.writeString(key);
        parcel.writeString(passive);
        parcel.writeString(desc);
        parcel.writeString(cold);
        parcel.writeString(blood);
        parcel.writeString(energy);
        parcel.writeString(mana);
        parcel.writeString(pic_url);
        parcel.writeInt(uid);
        parcel.writeInt(uuid);
        parcel.writeInt(sendtime);
        parcel.writeInt(uptime);
    }

    /**
     * The static CREATOR field the Parcelable contract requires; newArray returns an array of the
     * given size with every slot null.
     */
    public static final Creator<KapaiSkills> CREATOR = new Creator<KapaiSkills>() {
        @Override
        public KapaiSkills createFromParcel(Parcel in) {
            return new KapaiSkills(in);
        }

        @Override
        public KapaiSkills[] newArray(int size) {
            return new KapaiSkills[size];
        }
    };
}
