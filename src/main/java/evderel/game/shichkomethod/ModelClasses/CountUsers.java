/*
 * Gson model whose only field maps the JSON key "CountUsers" to a string; getCount and setCount
 * read and write it.
 */
package evderel.game.shichkomethod.ModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountUsers {

    @SerializedName("CountUsers")
    @Expose
    public String CountUsers;

    public String getCount() {
        return CountUsers;
    }

    public void setCount(String count) {
        this.CountUsers = count;
    }
}
