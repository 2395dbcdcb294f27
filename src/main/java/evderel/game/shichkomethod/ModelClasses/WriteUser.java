/*
 * Reply type of the UpdateUserDB call in Info. That call checks only the HTTP status and leaves
 * this "WriteUser" string unread.
 */
package evderel.game.shichkomethod.ModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WriteUser {

    @SerializedName("WriteUser")
    @Expose
    public String WriteUser;

    public String getWriteUser() {
        return WriteUser;
    }

    public void setWriteUser(String writeUser) {
        this.WriteUser = writeUser;
    }
}
