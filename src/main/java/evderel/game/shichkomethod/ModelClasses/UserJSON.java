package evderel.game.shichkomethod.ModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one user as the quest server sends it: the id and the ten USER_ fields, all
 * strings. A failed login comes back as one entry whose id holds "NULL".
 */
public class UserJSON {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("USER_NAME")
    @Expose
    public String name;

    @SerializedName("USER_PASSWORD")
    @Expose
    public String password;

    @SerializedName("USER_CITY")
    @Expose
    public String city;

    @SerializedName("USER_DAY")
    @Expose
    public String day;

    @SerializedName("USER_DIARY")
    @Expose
    public String diary;

    @SerializedName("USER_INFO")
    @Expose
    public String info;

    @SerializedName("USER_DATA")
    @Expose
    public String data;

    @SerializedName("USER_MANY")
    @Expose
    public String many;

    @SerializedName("USER_TARGET")
    @Expose
    public String target;

    @SerializedName("USER_FINISH")
    @Expose
    public String finish;

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getCity() {
        return city;
    }

    public String getDay() {
        return day;
    }

    public String getDiary() {
        return diary;
    }

    public String getInfo() {
        return info;
    }

    public String getData() {
        return data;
    }

    public String getMany() {
        return many;
    }

    public String getTarget() {
        return target;
    }

    public String getFinish() {
        return finish;
    }
}
