/*
 * Carries a user from the server's JSON, parsed by Gson, and as a Serializable it can travel in an
 * Intent extra. Only the fields the profile form changes have setters; userId, age, imId and the
 * three region codes are read-only here.
 */
package com.dasc.base_self_innovate.model.vo;

import java.io.Serializable;

/**
 * A user as the server sends it. sex: 1 male, 2 female; birth: epoch millis, 0 when not set.
 */
public class UserVo implements Serializable {

    private long userId;
    /**
     * Strings start empty, so one left out of the JSON stays empty instead of null; an explicit
     * JSON null still sets null.
     */
    private String nick = "";
    private String face = "";
    private String sign = "";
    private int age;
    private int height;
    private String city = "";
    private String imId = "";
    /**
     * Stored as a byte, and 0 until set.
     */
    private byte sex;
    private long birth;
    private int proCode;
    private int cityCode;
    private int areaCode;

    public long getUserId() { return userId; }

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }

    public String getFace() { return face; }

    public void setFace(String face) { this.face = face; }

    public String getSign() { return sign; }

    public void setSign(String sign) { this.sign = sign; }

    public int getAge() { return age; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getImId() { return imId; }

    public byte getSex() { return sex; }

    public void setSex(byte sex) { this.sex = sex; }

    public long getBirth() { return birth; }

    public void setBirth(long birth) { this.birth = birth; }

    public int getProCode() { return proCode; }

    public int getCityCode() { return cityCode; }

    public int getAreaCode() { return areaCode; }
}
