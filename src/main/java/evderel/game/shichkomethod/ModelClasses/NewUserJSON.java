/*
 * Holds the "NewUserID" string from a JSON reply; getID and setID read and write that same public
 * field.
 */
package evderel.game.shichkomethod.ModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewUserJSON {

    @SerializedName("NewUserID")
    @Expose
    public String NewUserID;

    public String getID() {
        return NewUserID;
    }

    public void setID(String id) {
        this.NewUserID = id;
    }
}
