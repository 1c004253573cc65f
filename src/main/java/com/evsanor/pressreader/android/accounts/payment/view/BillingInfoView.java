/*
 * Shows and collects credit card billing details, built from an inflated layout whose billing_data
 * subtree holds every input. The constructors read an optional billing-update-mode attribute that
 * removes the main frame's padding and hides the process button. populate then fills the fields
 * from BillingInfoUiData, masking a stored card number and CVV, and wires focus chaining, label
 * colour animations and the process callback. While masked values are on screen, the first of
 * several user actions (editing the holder name, picking an expiry value, focusing the card or CVV
 * field) detaches those triggers and posts a ClearMaskedTextTask for this view. bindValidators and
 * validateAndSubmit are meant to run after populate and read the same billingDataView fields.
 */
package com.evsanor.pressreader.android.accounts.payment.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.pressreader.android.accounts.registration.view.RegistrationFields;
import com.evsanor.pressreader.android.accounts.registration.view.RegistrationViewHelper;
import com.evsanor.pressreader.android.registration.BillingInfoUiData;
import com.evsanor.pressreader.android.registration.RegistrationData;
import com.evsanor.pressreader.android.registration.Subscription;

import callbacks.ClearMaskedTextTask;

import di.AppContainer;

import model.Country;

import java.util.List;

import res.Colors;
import res.Ids;
import res.Layouts;
import res.Strings;
import res.Styleables;

import utils.StringHelper;

import validation.FieldValidator;

public class BillingInfoView extends LinearLayout {

    /**
     * Parent of all billing inputs; populate, bindValidators and validateAndSubmit look fields up
     * under it rather than under the whole view.
     */
    private View billingDataView;
    /**
     * Assigned only inside populate's masked-value block, so it stays null when the data carried
     * no card number; clearMaskedFields reads it.
     */
    private TextView cvvText;
    private TextView cardNumberText;
    /**
     * Field values keyed by view id, kept from the last populate call; setTextValue reads from it
     * and may be null when populate got no data.
     */
    private BillingInfoUiData uiData;
    /**
     * Like cvvText and cardNumberText, set only when populate saw a stored card number;
     * clearFocusListeners needs both layouts.
     */
    private LabeledEditTextLayout cvvLayout;
    private LabeledEditTextLayout cardNumberLayout;

    public BillingInfoView(Context context) {
        super(context);
        init(context, null);
    }

    public BillingInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BillingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Static entry that blanks the masked card fields of the given view; it has the same
     * precondition as clearMaskedFields, that populate ran with a stored card number.
     */
    public static void clearMaskedFieldsOf(BillingInfoView view) {
        view.clearMaskedFields();
    }

    private void init(Context context, AttributeSet atr) {
        boolean billingUpdateMode = false;

        // A view created from code has no attributes, so update mode stays off and the full layout
        // is used.
        if (atr != null) {
            TypedArray a = context.obtainStyledAttributes(atr, Styleables.BillingInfoView);
            billingUpdateMode = a.getBoolean(Styleables.BillingInfoView_billing_update_mode, false);
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(Layouts.billing_info_view, this);
        billingDataView = findViewById(Ids.billing_data);

        // Update mode edits existing billing data inside another screen. It drops the main frame's
        // padding when that view exists and hides the process button.
        if (billingUpdateMode) {
            View mainFrame = findViewById(Ids.main_frame);
            if (null != mainFrame) {
                mainFrame.setPadding(0,0,0,0);
            }
            findViewById(Ids.billing_info_process_button).setVisibility(View.GONE);
        }

        final TextView textView = findViewById(Ids.user_credit_card_country_label);
        AppContainer.getInstance().getLabelStyler().apply(textView);
        // Runs for every constructed instance, so each inflation of this view records one screen
        // view.
        AppContainer.getInstance().getAnalytics().trackScreen("/pressreader/payment/billing_info");
    }

    /**
     * Fills the form and wires its listeners. The data map is changed in place: the card number
     * and CVV are replaced by masked text, and the CVV is removed in update mode. With null data,
     * only the default expiry date is set and no field is prefilled.
     */
    public void populate(Activity activity, RegistrationViewHelper registrationHelper,
            BillingInfoUiData data, Subscription subscription, boolean billingUpdateMode,
            OnProcessClickListener clickListener) {
        String cardNumberMaskedText = null;
        if (data != null) {
            cardNumberMaskedText = data.values.get(Ids.payment_credit_card_number);

            // Numbers under 16 characters stay unmasked. Example: "4111111111111111" becomes
            // "4111" + "********" + "1111", and the CVV becomes "***".
            if (cardNumberMaskedText != null && cardNumberMaskedText.length() >= 16) {
                data.values.put(Ids.payment_credit_card_number,
                        cardNumberMaskedText.substring(0, 4) + "********"
                                + cardNumberMaskedText.substring(
                                cardNumberMaskedText.length() - 4, cardNumberMaskedText.length()));
                data.values.put(Ids.payment_credit_cvv, "***");
            }

            // Removing the CVV means setTextValue gets no value for it, so in update mode the
            // field never shows the stored or masked CVV.
            if (billingUpdateMode) {
                data.values.remove(Ids.payment_credit_cvv);
            }
        }

        uiData = data;
        // The country spinner must be set up before the selection loop below sets an index on it.
        registrationHelper.setupCountrySpinner(activity, billingDataView, Ids.user_credit_card_country);

        if (uiData != null) {
            setTextValue(Ids.payment_credit_card_holder);
            setTextValue(Ids.payment_credit_card_number);
            setTextValue(Ids.payment_credit_cvv);
            setTextValue(Ids.payment_credit_card_street);
            setTextValue(Ids.payment_credit_card_city);
            setTextValue(Ids.payment_credit_card_state);
            setTextValue(Ids.payment_credit_card_zip);

            // Stored year and month strings are parsed with 0 as the fallback passed to
            // StringHelper.parseInt.
            registrationHelper.setupExpireDate(activity, billingDataView,
                    StringHelper.parseInt(uiData.values.get(Ids.payment_credit_card_expire_year), 0),
                    StringHelper.parseInt(uiData.values.get(Ids.payment_credit_card_expire_month), 0));

            // The stored country is normalized and then matched case-insensitively against each
            // country's code or name. The first match sets the spinner index; with no match the
            // spinner keeps its setup state.
            String value = RegistrationData
                    .normalizeCountry(uiData.values.get(Ids.user_credit_card_country));
            final List<Country> countries = RegistrationData.getCountries();
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getCode().equalsIgnoreCase(value)
                        || countries.get(i).getName().equalsIgnoreCase(value)) {
                    EditTextSpinner myCountrySpinner = (EditTextSpinner) billingDataView.findViewById(Ids.user_credit_card_country);
                    myCountrySpinner.setSelection(i);
                    break;
                }
            }
        } else {
            registrationHelper.setupDefaultExpireDate(activity, billingDataView);
        }

        // Zip is not in this list, so it gets no editor-action chaining here.
        int[] targets = {Ids.payment_credit_card_holder, Ids.payment_credit_card_number, Ids.payment_credit_cvv, Ids.payment_credit_card_street, Ids.payment_credit_card_city, Ids.payment_credit_card_state};
        for (int i = 0; i < targets.length; i++) {
            final LabeledEditTextLayout layout = (LabeledEditTextLayout) findViewById(targets[i]);

            int next = layout.getNextFocusDownId();
            // Only fields whose layout declares a next-focus-down id get a listener. The target id
            // is captured in a final copy for the anonymous class.
            if (next != View.NO_ID) {
                final int nextId = next;
                TextView tv = layout.getTextView();
                tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        LabeledEditTextLayout next = (LabeledEditTextLayout) findViewById(nextId);
                        next.getTextView().requestFocus();
                        // Returning false leaves the default editor action handling in place after
                        // focus moves.
                        return false;
                    }
                });
            }
        }

        // The country and expiry spinners have no floating label of their own, so their separate
        // label views animate on focus changes.
        EditTextSpinner countrySpinner = billingDataView.findViewById(Ids.user_credit_card_country);
        countrySpinner.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                animateLabelColor(hasFocus, billingDataView.findViewById(Ids.user_credit_card_country_label));
            }
        });

        final TextView expireLabel = billingDataView.findViewById(Ids.payment_credit_card_expire_date_label);
        billingDataView.findViewById(Ids.payment_credit_card_expire_year).setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                animateLabelColor(hasFocus, expireLabel);
            }
        });

        billingDataView.findViewById(Ids.payment_credit_card_expire_month).setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                animateLabelColor(hasFocus, expireLabel);
            }
        });

        View finishButton = findViewById(Ids.billing_info_process_button);
        finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onProcess();
                }
            }
        });

        // This is wired whenever the data held any card number, even one shorter than 16
        // characters that was not masked.
        if (cardNumberMaskedText != null) {
            cardNumberLayout = (LabeledEditTextLayout) findViewById(Ids.payment_credit_card_number);
            cvvLayout = (LabeledEditTextLayout) findViewById(Ids.payment_credit_cvv);
            cardNumberText = cardNumberLayout.getTextView();
            cvvText = cvvLayout.getTextView();
            clearMaskOnFocus(cardNumberLayout);

            // In update mode the CVV was removed from the data, so focusing it does not trigger
            // clearing.
            if (!billingUpdateMode) {
                clearMaskOnFocus(cvvLayout);
            }

            final TextView holderText = ((LabeledEditTextLayout) findViewById(Ids.payment_credit_card_holder)).getTextView();

            final EditTextSpinner expireMonthSpinner = (EditTextSpinner) findViewById(Ids.payment_credit_card_expire_month);
            final EditTextSpinner expireYearSpinner = (EditTextSpinner) findViewById(Ids.payment_credit_card_expire_year);

            holderText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The listener removes itself and both spinner selection listeners first.
                    // Whichever trigger fires first clears the mask, and the others no longer do.
                    holderText.removeTextChangedListener(this);
                    expireMonthSpinner.setOnSelectionListener(null);
                    expireYearSpinner.setOnSelectionListener(null);
                    clearFocusListeners();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Choosing an expiry year counts as starting to edit the card, so it detaches the
            // other triggers and clears the masked values once.
            expireYearSpinner.setOnSelectionListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    expireMonthSpinner.setOnSelectionListener(null);
                    expireYearSpinner.setOnSelectionListener(null);
                    clearFocusListeners();
                }
            });

            // Same one-shot behaviour as the year spinner, for a month choice.
            expireMonthSpinner.setOnSelectionListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    expireMonthSpinner.setOnSelectionListener(null);
                    expireYearSpinner.setOnSelectionListener(null);
                    clearFocusListeners();
                }
            });
        }

        // A trial subscription is shown in the explanation text, with the confirmation string
        // filled in by Subscription.format.
        if (subscription != null) {
            String trialDescription = subscription.format(getContext().getString(
                    Strings.pressreader_7day_trial_2018_ConfirmationBody));
            TextView tvExpl = findViewById(Ids.explanation);
            tvExpl.setText(trialDescription);
            tvExpl.setVisibility(View.VISIBLE);
        }
    }

    // Once the field gets focus, the masked card values are cleared
    private void clearMaskOnFocus(LabeledEditTextLayout layout) {
        // Replaces any focus listener already on the layout. Losing focus does nothing; only
        // gaining focus triggers clearing.
        layout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearFocusListeners();
                }
            }
        });
    }

    /**
     * Needs cardNumberLayout and cvvLayout, which holds because every caller is registered inside
     * populate's masked block after both are assigned. Detaching the focus listeners stops later
     * focus changes from posting again. The clear is posted to the UI thread's message queue, so
     * it runs after the current callback returns.
     */
    private void clearFocusListeners() {
        cardNumberLayout.setOnFocusChangeListener(null);
        cvvLayout.setOnFocusChangeListener(null);
        BillingInfoView.this.post(new ClearMaskedTextTask(this));
    }

    /**
     * A field is blanked only if it still contains an asterisk, so a number or CVV the user
     * already typed over is kept.
     */
    private void clearMaskedFields() {
        if (cardNumberText.getText().toString().contains("*")) {
            cardNumberText.setText("");
        }
        if (cvvText.getText().toString().contains("*")) {
            cvvText.setText("");
        }
    }

    /**
     * Needs uiData to be non-null; the same id is used both as the map key and as the
     * LabeledEditTextLayout's view id.
     */
    private void setTextValue(int id) {
        ((LabeledEditTextLayout) findViewById(id)).getTextView().setText(uiData.values.get(id));
    }

    /**
     * Like any View.getHeight, this is 0 until the main frame has been laid out.
     */
    public int getContentHeight() {
        return findViewById(Ids.main_frame).getHeight();
    }

    public String getViewTitle() {
        return getContext().getString(Strings.billing_information);
    }

    /**
     * The validators array must hold entries for the country and both expiry spinner ids, because
     * they are attached one by one with get.
     */
    public void bindValidators(SparseArray<FieldValidator> validators) {
        // bind validators to fields
        RegistrationFields.attachValidators(validators, billingDataView, Ids.payment_credit_card_holder, Ids.payment_credit_card_number, Ids.payment_credit_cvv, Ids.payment_credit_card_street, Ids.payment_credit_card_city, Ids.payment_credit_card_state, Ids.payment_credit_card_zip);
        validators.get(Ids.user_credit_card_country).attach(billingDataView);
        validators.get(Ids.payment_credit_card_expire_year).attach(billingDataView);
        validators.get(Ids.payment_credit_card_expire_month).attach(billingDataView);
    }

    /**
     * Runs the card-type check before the generic validation and returns false as soon as it
     * fails. An empty card number skips type detection and is left to the field validators.
     */
    public boolean validateAndSubmit(Activity activity,
            SparseArray<FieldValidator> validators,
            RegistrationViewHelper registrationHelper) {
        // process credit card specific logic
        String cardNumber = RegistrationFields.getFieldText(billingDataView, Ids.payment_credit_card_number);
        if (!StringHelper.isEmpty(cardNumber)) {
            // Dashes are stripped before detection, e.g. "4111-1111-1111-1111" is checked as
            // "4111111111111111".
            String type = registrationHelper.detectCardType(cardNumber.replace("-", ""));

            // When the type is unknown, an error shows on the card field and the other validators
            // are not run.
            if (type == null) {
                LabeledEditTextLayout layout = (LabeledEditTextLayout) findViewById(Ids.payment_credit_card_number);
                registrationHelper.showFieldError(layout.getTextView(), activity.getString(Strings.error_credit_card_number_not_match));
                return false;
            } else {
                // The detected type is stored in the validator for the card-type id, so that
                // validator must exist.
                validators.get(Ids.payment_credit_card_type).setValue(type);
            }
        }

        // validate fields
        return registrationHelper.validate(activity, billingDataView, RegistrationData.billingFields, validators);
    }

    /**
     * Called when the process button is clicked; populate accepts a null listener, and clicks are
     * then ignored.
     */
    public interface OnProcessClickListener {
        void onProcess();
    }

    /**
     * Animates the label over 500 ms with an ARGB evaluator: from the white colour resource to the
     * main green when focus arrives, and back to white when it leaves.
     */
    private void animateLabelColor(boolean active, final TextView labelTextView) {
        int inactiveColor = getResources().getColor(Colors.white);
        int activeColor = getResources().getColor(Colors.pressreader_main_green);

        ValueAnimator a = ValueAnimator
                .ofObject(new ArgbEvaluator(), active ? inactiveColor : activeColor,
                        active ? activeColor : inactiveColor);

        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                labelTextView.setTextColor((int) animator.getAnimatedValue());
            }
        });
        a.setDuration(500);
        a.start();
    }
}
