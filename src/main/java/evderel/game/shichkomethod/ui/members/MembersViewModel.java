/*
 * Provides a fixed placeholder text as read-only LiveData; the value is set once in the
 * constructor and is not changed here.
 */
package evderel.game.shichkomethod.ui.members;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MembersViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public MembersViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
