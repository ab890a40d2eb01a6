/*
 * Holds one address-book contact. Gson fills it from JSON through the @SerializedName fields, and
 * AddressBookBeanDao stores it as a table row through the full constructor and the getters and
 * setters. Besides the server fields it carries a pinyin string and an index letter derived from
 * the name, plus two local flags. setName and getName both recompute pinyin and firstLetter from
 * the name. compareTo uses these two values to order contacts, so reading the name through getName
 * also refreshes the sort keys.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_AddressBook;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miravan.vcs.modules.fragment_home.service.mailListNeed.Cn2Spell;

import java.io.Serializable;

/**
 * Comparable so a list of contacts can be sorted into index order with Collections.sort or
 * similar. Serializable with a fixed serialVersionUID, so the stream class check passes as long as
 * the value is unchanged.
 */
public class AddressBookBean implements Comparable<AddressBookBean>, Serializable {
    static final long serialVersionUID = 42L;
    private Long id;//主键id
    @Expose
    @SerializedName("deptName")
    private String deptName;
    @Expose
    @SerializedName("sipNumber")
    private String sipNumber;

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("sipServer")
    private String sipServer;
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("userId")
    private int userId;

    @Expose
    @SerializedName("orgName")
    private String orgName;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("addressbookType")
    private Integer addressbookType;
    @Expose
    @SerializedName("subDeptName")
    private String subDeptName;
    @Expose
    @SerializedName("isCollected")
    private Integer isCollected;// 收藏

    @Expose
    @SerializedName("deptStr")
    private String deptStr;
    @Expose
    @SerializedName("empno")
    private String empno;
    @Expose
    @SerializedName("position")
    private String position;

    /**
     * Not sent by the server: it is derived from name by setName and getName, and it is the main
     * key compareTo orders by.
     */
    private String pinyin;// 姓名拼音
    /**
     * One character used as an index letter: an upper-case A to Z, "#" for anything else, or a
     * marker ("@", "$", "%") stored through setFirstLetter, which getName leaves untouched.
     */
    private String firstLetter;// 拼音首字母

    /**
     * Boxed so a NULL column can come back as null; new objects start at false.
     */
    private Boolean isChecked = false; // 是否已选
    private Boolean isForced = false; // 是否禁止操作

    public AddressBookBean() {
    }

    public AddressBookBean(Long id, String deptName, String sipNumber, String email, String sipServer
            , String name, int userId, String orgName, Integer type, Integer addressbookType, String subDeptName
            , Integer isCollected, String deptStr, String empno, String position, String pinyin, String firstLetter
            , Boolean isChecked, Boolean isForced) {
        this.id = id;
        this.deptName = deptName;
        this.sipNumber = sipNumber;
        this.email = email;
        this.sipServer = sipServer;
        this.name = name;
        this.userId = userId;
        this.orgName = orgName;
        this.type = type;
        this.addressbookType = addressbookType;
        this.subDeptName = subDeptName;
        this.isCollected = isCollected;
        this.deptStr = deptStr;
        this.empno = empno;
        this.position = position;
        this.pinyin = pinyin;
        this.firstLetter = firstLetter;
        this.isChecked = isChecked;
        this.isForced = isForced;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSipServer() {
        return sipServer;
    }

    public void setSipServer(String sipServer) {
        this.sipServer = sipServer;
    }

    /**
     * Returns name, but first refreshes pinyin unconditionally, and then firstLetter unless it
     * already holds "@", "$" or "%". For example, a contact marked "@" keeps "@" and stays first
     * in compareTo, while its pinyin still follows the current name.
     */
    public String getName() {
        pinyin = Cn2Spell.getPinYin(name);
        if (firstLetter != null && firstLetter.equals("@")) {
            return name;
        }
        if (firstLetter != null && firstLetter.equals("$")) {
            return name;
        }
        if (firstLetter != null && firstLetter.equals("%")) {
            return name;
        }
        // If pinyin is empty, firstLetter becomes "#". For example, pinyin "li" gives "L".
        firstLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        // The regex accepts exactly one upper-case Latin letter. A pinyin starting with a digit or
        // symbol, for example "3a", gives "3" and falls back to "#".
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
        return name;
    }

    /**
     * Same derivation as getName but with no marker check, so setting a name always replaces a
     * marker in firstLetter. To keep a marker, call setFirstLetter afterwards.
     */
    public void setName(String name) {
        pinyin = Cn2Spell.getPinYin(name);
        firstLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
        this.name = name;
    }

    /**
     * Stores the value as given with no check, which is how the markers "@", "$" and "%" get in.
     */
    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSubDeptName() {
        return subDeptName;
    }

    public void setSubDeptName(String subDeptName) {
        this.subDeptName = subDeptName;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * getChecked/setChecked and getIsChecked/setIsChecked read and write the same field; the DAO
     * uses the getIs/setIs pair. getForced/setForced and getIsForced/setIsForced do the same for
     * isForced.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public Boolean getForced() {
        return isForced;
    }

    public void setForced(Boolean forced) {
        isForced = forced;
    }

    public Integer getAddressbookType() {
        return addressbookType;
    }

    public void setAddressbookType(Integer addressbookType) {
        this.addressbookType = addressbookType;
    }

    /**
     * Reads the fields directly, so unlike getName it does not recompute pinyin or firstLetter.
     */
    @Override
    public String toString() {
        return "AddressBookBean{" +
                "id=" + id +
                ", deptName='" + deptName + '\'' +
                ", sipNumber='" + sipNumber + '\'' +
                ", email='" + email + '\'' +
                ", sipServer='" + sipServer + '\'' +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", orgName='" + orgName + '\'' +
                ", type=" + type +
                ", addressbookType=" + addressbookType +
                ", subDeptName='" + subDeptName + '\'' +
                ", isCollected=" + isCollected +
                ", deptStr='" + deptStr + '\'' +
                ", empno='" + empno + '\'' +
                ", position='" + position + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                ", isChecked=" + isChecked +
                ", isForced=" + isForced +
                '}';
    }


    /**
     * Returns the cached value without recomputing. It is null while name has not passed through
     * setName or getName, for example after Gson sets name by reflection.
     */
    public String getPinyin() {
        return pinyin;
    }


    public String getFirstLetter() {
        return firstLetter;
    }


    /**
     * Order: "#" after everything else, then "@" before everything else, then pinyin compared
     * ignoring case. The "#" test runs first, so a "#" contact compared with an "@" contact
     * returns 1 from the first branch. Both objects need non-null firstLetter and pinyin, which
     * getName or setName supplies.
     */
    @Override
    public int compareTo(@NonNull AddressBookBean addressBookNode) {
        if (this.firstLetter.equals("#") && !addressBookNode.getFirstLetter().equals("#")) {
            return 1;
        } else if (!this.firstLetter.equals("#") && addressBookNode.getFirstLetter().equals("#")) {
            return -1;
        } else if (this.firstLetter.equals("@") && !addressBookNode.getFirstLetter().equals("@")) {
            return -1;
        } else if (!this.firstLetter.equals("@") && addressBookNode.getFirstLetter().equals("@")) {
            return 1;

        } else {
            // Two "#" or two "@" contacts, and "$", "%" and letter entries alike, are ordered here
            // purely by pinyin.
            return this.pinyin.compareToIgnoreCase(addressBookNode.getPinyin());
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }


    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean checked) {
        isChecked = checked;
    }

    public Boolean getIsForced() {
        return isForced;
    }

    public void setIsForced(Boolean forced) {
        isForced = forced;
    }

    public String getDeptStr() {
        return deptStr;
    }

    public void setDeptStr(String deptStr) {
        this.deptStr = deptStr;
    }

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
