/*
 * Provides a text box for writing an opinion, with a count of characters left, a list of related
 * opinions that follows the typed text, and posting. Text edits go through a subject that removes
 * repeats and waits for a pause, then loadRelated fetches related opinions on the main thread.
 * Posting sends the text to NetworkApi. State changes go to the result handler as numeric
 * messages. The handler must be set before loadRelated or postOpinion runs. Detaching clears all
 * subscriptions and drops the handler.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.core.net.NetworkApi;

import com.evsanor.pressreader.android.reading.smartflow.ArticleResult;

import java.util.concurrent.TimeUnit;

import com.evsanor.pressreader.android.R;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.text.StringsKt;

public class AddOpinionView extends FrameLayout {
    private EditText searchText;
    private OpinionsAdapter adapter;
    private View progressView;
    private RecyclerView relatedList;
    private TextView symbolsLeft;
    /**
     * Used only for the counter. For example, 45 typed characters show 75.
     */
    private int maxLength = 120;
    private Handler resultHandler;
    /**
     * Holds the search, related and post subscriptions, so one clear on detach stops all their
     * callbacks.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public AddOpinionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.opinion_add_view, this);

        searchText = findViewById(R.id.opinion_search_text);
        progressView = findViewById(R.id.progress);
        relatedList = findViewById(R.id.related_opinions);
        relatedList.setLayoutManager(new LinearLayoutManager(context));
        symbolsLeft = findViewById(R.id.opinion_symbols_left);
        // The subject gets the full text on every edit. Repeats are dropped, and an item passes
        // only after 500 ms with no new text. Quickly typing "a" then "ab" gives one reload, for
        // "ab".
        io.reactivex.subjects.PublishSubject<String> searchSubject = io.reactivex.subjects.PublishSubject.create();

        // Reload related opinions once typing pauses
        disposables.add(searchSubject.distinctUntilChanged()
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryChanged));
        // Before any typing, the counter shows the full length.
        symbolsLeft.setText(Integer.toString(maxLength));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onQueryChanged ignores the emitted string; loadRelated reads the EditText again.
                searchSubject.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                symbolsLeft.setText(Integer.toString(maxLength - s.length()));
                // The handler is null before setResultHandler and after detach, so edits then only
                // update the counter.
                if (resultHandler != null) {
                    resultHandler.sendEmptyMessage(s.length() > 0 ? 200002 : 200003);
                }
            }
        });

    }

    private void onPostResult(ArticleResult result) throws Exception {
        // Success sends 200005, the same code the error path sends, then 100006 with the result as
        // the message object.
        resultHandler.sendEmptyMessage(200005);
        resultHandler.sendMessage(resultHandler.obtainMessage(100006, result));
    }

    private void onPostError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // Errors send only 200005, so no 100006 follows and the host view stays.
        resultHandler.sendEmptyMessage(200005);
    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    private void onRelatedLoaded(RelatedOpinions opinions) throws Exception {
        // The progress indicator is hidden on both the success and the error path.
        progressView.setVisibility(View.GONE);

        // The first result creates the adapter with the current handler and shows the list. Later
        // results reuse that adapter and only swap its data.
        if (adapter == null) {
            adapter = new OpinionsAdapter(opinions, resultHandler);
            relatedList.setAdapter(adapter);
            relatedList.setVisibility(View.VISIBLE);
        } else {
            adapter.setData(opinions);
            adapter.notifyDataSetChanged();
        }
    }

    private void onRelatedError(Throwable throwable) throws Exception {
        progressView.setVisibility(View.GONE);
        // A failed load shows the throwable's localized message as a long toast.
        Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    private void onQueryChanged(String t) throws Exception {
        loadRelated();
    }

    public void postOpinion(String text) {
        // 200004 goes out before the request. The search box text is the first argument to post,
        // and the parameter is the second.
        resultHandler.sendEmptyMessage(200004);
        disposables.add(NetworkApi.post(searchText.getText().toString(), text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPostResult, this::onPostError));
    }

    public void setResultHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void loadRelated() {
        // Progress is posted rather than shown directly, so it runs when the handler's looper
        // reaches it.
        resultHandler.post(this::showProgress);
        disposables.add(NetworkApi.related(searchText.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRelatedLoaded, this::onRelatedError));
    }

    public boolean hasText() {
        // Whitespace-only text counts as empty here. The 200002/200003 signal uses raw length, so
        // "  " sends 200002 while hasText returns false.
        return !StringsKt.isBlank(searchText.getText().toString());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The keyboard is hidden using this box's window token before the subscriptions are
        // cleared.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

        disposables.clear();
        resultHandler = null;
    }
}
