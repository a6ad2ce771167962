/*
 * Holds one list entry's data as a mutable bean that can be stored or passed with Java
 * serialization. Values come in through the 18-argument constructor or through setters, and go out
 * through getters. Several pairs of accessors read and write the same field, so a value set
 * through one alias shows up through the other. Fields the constructor does not take (litpic,
 * type, kas, zts, state, process) keep their declared defaults until a setter runs.
 */
package cn.lorvaria.andrlolbox.data;

import java.io.Serializable;

public class AppListItemData implements Serializable {

    /**
     * A fixed version id means Java serialization checks this value rather than a hash computed
     * from the class shape, so adding or removing fields does not change it by itself.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private int classId;
    private String name;
    private String shorttitle;
    private String litpic;
    /**
     * version starts as "0" and size and grade start at zero, so an item built with the
     * no-argument constructor reports these values instead of null.
     */
    private String version = "0";
    private float size = 0;
    private int grade = 0;
    private String token;
    private String imageUrl;
    private String packageName;
    private int versionCode;
    private boolean zt;
    private boolean ka;
    private String typename;
    private String zq;
    private int type;

    public String getZq() {
        return zq;
    }

    public void setZq(String zq) {
        this.zq = zq;
    }

    private int kas;
    private int zts;
    private String remark;
    private int did;
    /**
     * state starts at -1 and process at 0. Neither constructor sets them, so they change only
     * through setState and setProcess.
     */
    private int state = -1;
    private long process = 0;
    private String wlink;

    public AppListItemData() {

    }

    /**
     * Arguments are positional and do not follow the field order: shortName comes before imageUrl,
     * and classId follows grade. A call that swaps two arguments of the same type still compiles
     * but fills the wrong fields.
     */
    public AppListItemData(int id, String name, String shortName, String imageUrl, String version, float size,
            int grade, int classId, String token, String packageName, int versionCode, boolean zt,
            boolean ka, String typename,String remark,int did,String zq,String wlink) {
        this.id = id;
        this.name = name;
        this.shorttitle = shortName;
        this.imageUrl = imageUrl;
        this.version = version;
        this.size = size;
        this.grade = grade;
        this.classId = classId;
        this.token = token;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.zt = zt;
        this.ka = ka;
        this.typename = typename;
        this.remark = remark;
        this.did = did;
        this.zq = zq;
        this.wlink = wlink;
    }


    

	public String getWlink() {
		return wlink;
	}

	public void setWlink(String wlink) {
		this.wlink = wlink;
	}

	public long getProcess() {
		return process;
	}

	public void setProcess(long process) {
		this.process = process;
	}

	public int getDid() {
		return did;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }

    public int getKas() {
        return kas;
    }

    public void setKas(int kas) {
        this.kas = kas;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isZt() {
        return zt;
    }

    public void setZt(boolean zt) {
        this.zt = zt;
    }

    public boolean isKa() {
        return ka;
    }

    public void setKa(boolean ka) {
        this.ka = ka;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Alias of getShorttitle: both read shorttitle, and both setShortName and setShorttitle write
     * it.
     */
    public String getShortName() {
        return shorttitle;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Alias of getVersionCode; setVerionCode writes the same versionCode field as setVersionCode.
     */
    public int getVerionCode() {
        return versionCode;
    }

    public void setVerionCode(int verionCode) {
        this.versionCode = verionCode;
    }

    public void setShortName(String shortName) {
        this.shorttitle = shortName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * getZT/setZT and getKA/setKA read and write the same zt and ka fields as isZt/setZt and
     * isKa/setKa.
     */
    public boolean getZT() {
        return zt;
    }

    public void setZT(boolean _zt) {
        this.zt = _zt;
    }

    public boolean getKA() {
        return ka;
    }

    public void setKA(boolean _ka) {
        this.ka = _ka;
    }

}
