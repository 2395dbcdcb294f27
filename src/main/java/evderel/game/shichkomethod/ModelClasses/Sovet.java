package evderel.game.shichkomethod.ModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one advice text for a diary number.
 */
public class Sovet {

    @SerializedName("textSovet")
    @Expose
    public String textSovet;

    public String getTextSovet() {
        return textSovet;
    }
}
