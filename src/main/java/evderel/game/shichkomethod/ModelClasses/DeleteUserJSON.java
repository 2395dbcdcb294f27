/*
 * Carries the "isDeleted" value from a JSON reply as an unparsed string; the getter and setter
 * work directly on the public field.
 */
package evderel.game.shichkomethod.ModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for "isDeleted".
 */
public class DeleteUserJSON {

    @SerializedName("isDeleted")
    @Expose
    public String isDeleted;

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
