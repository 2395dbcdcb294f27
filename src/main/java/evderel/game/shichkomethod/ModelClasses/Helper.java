package evderel.game.shichkomethod.ModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one name on the donate screen's list of helpers.
 */
public class Helper {

    @SerializedName("name")
    @Expose
    public String name;

    public String getName() {
        return name;
    }
}
