/*
 * Reads an XML update descriptor from a stream into an Update object. The object holds app version
 * data (code, name, download url, log) and a parallel set of database version data. parse walks
 * the start tags, creates the object at an android tag, and copies the text of each recognized
 * child tag into its setter. The other members are plain accessors; downmakerUrl is set only
 * through its setter.
 */
package cn.lorvaria.andrlolbox.data;

import android.util.Xml;

import cn.lorvaria.andrlolbox.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Update implements Serializable {

    public static final String UTF8 = "UTF-8";
    public static final String NODE_ROOT = "dotaartifact";

    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String updateLog;
    private String downmakerUrl;
    private int dbVersionCode;
    private String dbVersionName;
    private String dbDownloadUrl;
    private String dbUpdateLog;

    /**
     * Returns null when the stream has no android start tag, because child tags are applied only
     * once update exists, and any tag seen before it is ignored. Tag names match without regard to
     * case, and a later android tag starts a fresh object, dropping the values read so far.
     * Example: <android><versionCode>12</versionCode><versionName>1.2</versionName></android>
     * gives versionCode 12, versionName 1.2, and null or 0 in every other field.
     */
    public static Update parse(InputStream input) throws IOException {
        Update update = null;

        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            xmlParser.setInput(input, UTF8);

            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                // getName is null on non-tag events, but tag is only used in the START_TAG case.
                String tag = xmlParser.getName();
                switch (evtType) {
                case XmlPullParser.START_TAG:
                    if (tag.equalsIgnoreCase("android")) {
                        update = new Update();
                    } else if (update != null) {
                        if (tag.equalsIgnoreCase("versionCode")) {
                            // 0 is passed as the default to StringUtils.toInt; dbversionCode is
                            // read the same way.
                            update.setVersionCode(StringUtils.toInt(xmlParser.nextText(), 0));
                        } else if (tag.equalsIgnoreCase("versionName")) {
                            update.setVersionName(xmlParser.nextText());
                        } else if (tag.equalsIgnoreCase("downloadUrl")) {
                            update.setDownloadUrl(xmlParser.nextText());
                        } else if (tag.equalsIgnoreCase("updateLog")) {
                            update.setUpdateLog(xmlParser.nextText());
                        } else if (tag.equalsIgnoreCase("dbversionCode")) {
                            update.setDbVersionCode(StringUtils.toInt(xmlParser.nextText(), 0));
                        } else if (tag.equalsIgnoreCase("dbversionName")) {
                            update.setDbVersionName(xmlParser.nextText());
                        } else if (tag.equalsIgnoreCase("dbdownloadUrl")) {
                            update.setDbDownloadUrl(xmlParser.nextText());
                        } else if (tag.equalsIgnoreCase("dbupdateLog")) {
                            update.setDbUpdateLog(xmlParser.nextText());
                        }
                    }
                    break;
                }
                // After nextText the parser sits on the element's END_TAG, so this next() steps
                // past it to the following event.
                evtType = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            // A malformed document is only logged, and the method still returns whatever update
            // held at that point, which may be partial or null. IOException is not caught and
            // reaches the caller.
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including errors, so callers must not reuse it
            // after parse.
            if (input != null) {
                input.close();
            }
        }

        return update;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownmakerUrl() {
        return downmakerUrl;
    }

    public void setDownmakerUrl(String downmakerUrl) {
        this.downmakerUrl = downmakerUrl;
    }

    public int getDbVersionCode() {
        return dbVersionCode;
    }

    public void setDbVersionCode(int dbVersionCode) {
        this.dbVersionCode = dbVersionCode;
    }

    public String getDbVersionName() {
        return dbVersionName;
    }

    public void setDbVersionName(String dbVersionName) {
        this.dbVersionName = dbVersionName;
    }

    public String getDbDownloadUrl() {
        return dbDownloadUrl;
    }

    public void setDbDownloadUrl(String dbDownloadUrl) {
        this.dbDownloadUrl = dbDownloadUrl;
    }

    public String getDbUpdateLog() {
        return dbUpdateLog;
    }

    public void setDbUpdateLog(String dbUpdateLog) {
        this.dbUpdateLog = dbUpdateLog;
    }

}
