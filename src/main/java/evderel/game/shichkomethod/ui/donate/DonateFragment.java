/*
 * Builds the donate screen. It shows a blocking loading dialog and asks the server, without
 * waiting, for the list of helpers. It fills the list view with their names and closes the dialog
 * whether the request succeeds or fails. One button plays a sound and copies a fixed number string
 * to the clipboard; another hands a fixed image address to the system download service. The
 * callback checks the binding, which onDestroyView clears, so a late reply does not touch a
 * destroyed view.
 */
package evderel.game.shichkomethod.ui.donate;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.ModelClasses.Helper;
import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentDonateBinding;
import evderel.game.shichkomethod.quest.NetworkService;

public class DonateFragment extends Fragment {

    private DonateViewModel mViewModel;
    private FragmentDonateBinding binding;
    /**
     * Built in onCreateView before the request starts; both callback branches dismiss it, so the
     * reply in either form closes it.
     */
    AlertDialog dialog;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mViewModel =
                new ViewModelProvider(this).get(DonateViewModel.class);

        binding = FragmentDonateBinding.inflate(inflater, container, false);
        View root = binding.getRoot();


        // Not cancelable, so the user cannot close it by hand; only the callbacks below remove it.
        dialog = new SpotsDialog.Builder().setContext(getContext()).setMessage("Загрузка").setCancelable(false).build();

        dialog.show();

        NetworkService.getInstance()
                .getJSONApi()
                .GetHelpers().enqueue(new Callback<List<Helper>>() {
            @Override
            public void onResponse(Call<List<Helper>> call, Response<List<Helper>> response) {
                // A reply after the view is gone leaves the screen alone.
                if (response.isSuccessful() && binding != null) {
                    // Names keep the order of the server's list; an empty list leaves the view
                    // with an empty adapter.
                    List<String> names = new ArrayList<>();

                    for (Helper helper : response.body()) {
                        names.add(helper.getName());
                    }

                    // Each row inflates list_donate and writes its string into the text view
                    // textlistDonate.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            getContext(),
                            R.layout.list_donate,
                            R.id.textlistDonate,
                            names
                    );

                    // устанавливаем массив данных в listView
                    binding.lvMain.setAdapter(adapter);
                }
                // Runs after an unsuccessful reply too, and also when the view is already gone.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Helper>> call, Throwable t) {
                dialog.dismiss();
            }
        });

        binding.btnIbfoNext.setOnClickListener(view -> {

            AppPreference.Sound(R.raw.finish, getActivity());

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has an empty label; the message then shows the user the same text that was
            // copied.
            ClipData clip = ClipData.newPlainText("", "0000 0000 0000 0000");
            clipboard.setPrimaryClip(clip);
            AppPreference.Message(getActivity(), "Скопировано в буфер\n\"0000 0000 0000 0000\"");
        });


        binding.listovka.setOnClickListener( view -> {

            try {
                String url = "http://files.example/list.jpg";

                //request to download file
                DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));

                request.setTitle("Листовка.jpg");
                request.setDescription("В трезвости");
                // The system notification stays after the download ends, so the user can open the
                // file from it.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                mgr.enqueue(request);
                AppPreference.Message(getActivity(), "Идет загрузка файла!");
            }
            catch (Exception ex) {
                AppPreference.Message(getActivity(), ex.getMessage());
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here so the pending network callback sees null and skips the list update.
        binding = null;
    }

}
