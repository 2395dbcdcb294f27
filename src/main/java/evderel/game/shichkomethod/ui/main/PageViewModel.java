/*
 * Holds page state for the tab screens. The text LiveData is supplied by the caller and exposed
 * read-only, while setIndex records an index in a separate LiveData.
 */
package evderel.game.shichkomethod.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PageViewModel extends ViewModel {

    private MutableLiveData<Integer> mIndex = new MutableLiveData<>();
    private final MutableLiveData<String> mText;

    public PageViewModel(MutableLiveData<String> mText) {
        this.mText = mText;
    }


    public void setIndex(int index) {
        mIndex.setValue(index);
    }

    public LiveData<String> getText() {
        return mText;
    }


}
