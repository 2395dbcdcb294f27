package evderel.game.shichkomethod.ModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for "isDeleted". Despite their names, getCount and setCount read and write that
 * field.
 */
public class DeleteUserJSON {

    @SerializedName("isDeleted")
    @Expose
    public String isDeleted;

    public String getCount() {
        return isDeleted;
    }

    public void setCount(String Count) {
        this.isDeleted = Count;
    }
}
