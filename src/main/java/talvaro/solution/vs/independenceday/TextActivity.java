/*
 * Runs a text editor screen where the user types text and styles it live on one TextView inside a
 * RelativeLayout. The styling covers a font from an asset-backed gallery, a bold or italic style,
 * a solid or two-stop gradient colour, a shadow colour, and sliders for size, opacity and shadow.
 * Listeners share state through fields (primaryColor, secondaryColor, shadowColor, textSize,
 * shadowOffset, shadowRadius, currentTypeface), so onCreate must seed those before any listener
 * fires. Clicks routed through the shared button listener first require storage permissions. Done
 * renders the layout to a PNG in the app files directory, stores its path in Constant.textPath and
 * finishes with result code 15.
 */
package talvaro.solution.vs.independenceday;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import talvaro.solution.vs.independenceday.adapters.ColorAdapter;
import talvaro.solution.vs.independenceday.adapters.FontAdapter;

public class TextActivity extends Activity {
    ImageView cancelButton, doneButton;

    RelativeLayout textViewLayout;
    TextView textView;

    ImageView inputTextButton;
    ImageView fontButton;
    ImageView colorButton;
    ImageView textStyleButton;

    LinearLayout fontLayout;
    LinearLayout colorLayout;
    LinearLayout textStyleLayout;

    ImageView normalBoldFontButton;
    ImageView singleColorButton;
    ImageView multiColorButton;
    SeekBar textSizeSeekBar;
    SeekBar textOpacitySeekBar;
    SeekBar shadowXYSeekBar;
    SeekBar shadowRadiusSeekBar;
    CheckBox colorCheckBox;

    Gallery fontGallery;
    FontAdapter fontAdapter;
    ArrayList<String> fontFamilies = new ArrayList<>();
    ArrayList<String> colors = new ArrayList<>();


    private String TAG = getClass().getSimpleName();
    private String primaryColor;
    private String secondaryColor;
    private String shadowColor;
    private Typeface currentTypeface;
    /**
     * Blur radius for the text shadow, driven by the shadow radius seek bar; 0 until the user
     * moves it.
     */
    private int shadowRadius = 0;
    /**
     * Signed shadow offset used for both x and y, driven by the shadow XY seek bar.
     */
    private int shadowOffset = 0;
    /**
     * True when palette taps fill primaryColor and false when they fill secondaryColor; the two
     * swatch buttons toggle it.
     */
    private boolean textColorSelected = true;
    /**
     * Passed to setTextSize (scaled sp units) and also used as the gradient's start y in
     * applyTextGradient, so changing size also moves the gradient band.
     */
    private int textSize = 30;

    ColorAdapter textColorAdapter;
    ColorAdapter shadowColorAdapter;
    Gallery colorGallery;
    Gallery shadowColorGallery;

    /**
     * When true the gradient uses primaryColor at both stops, which paints one flat colour; the
     * colour checkbox flips it.
     */
    private boolean singleColorMode = true;

    /**
     * Gives dialog builders a themed context: a Holo light dialog theme on Honeycomb and later,
     * the older light no-title theme before that.
     */
    public static ContextThemeWrapper createDialogThemeWrapper(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        }
        return new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
    }

    /**
     * Checked means a two-colour gradient from primary to secondary; unchecked redraws with
     * primary at both ends, which is a plain fill.
     */
    View.OnClickListener colorCheckBoxListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (((CheckBox) view).isChecked()) {
                singleColorMode = false;
                applyTextGradient(primaryColor, secondaryColor);
            } else {
                singleColorMode = true;
                applyTextGradient(primaryColor, primaryColor);
            }
        }
    };

    AdapterView.OnItemClickListener fontItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Keeps the loaded typeface in currentTypeface so choosing the normal style later can
            // return to this gallery font.
            currentTypeface = Typeface.createFromAsset(getAssets(), fontAdapter.getFontPath(position));
            textView.setTypeface(currentTypeface);

        }
    };

    AdapterView.OnItemClickListener textColorItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("check", "in textcolor text" + position);
            // The tap fills whichever colour slot the swatch buttons last selected; the other slot
            // keeps its value.
            if (textColorSelected) {
                primaryColor = textColorAdapter.getColorAt(position);
            } else {
                secondaryColor = textColorAdapter.getColorAt(position);
            }
            if (singleColorMode) {
                applyTextGradient(primaryColor, primaryColor);
            } else {
                applyTextGradient(primaryColor, secondaryColor);
            }
            // Tints the swatch buttons with the current pair; Color.parseColor throws
            // IllegalArgumentException on an unrecognised string, and that case just skips the
            // tint.
            try {
                singleColorButton.setColorFilter(Color.parseColor(primaryColor));
                multiColorButton.setColorFilter(Color.parseColor(secondaryColor));
            } catch (Exception e) {

            }
        }
    };

    AdapterView.OnItemClickListener shadowColorItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            shadowColor = shadowColorAdapter.getColorAt(position);
            // Removing the shader lets the solid primaryColor set below show, so picking a shadow
            // colour drops gradient text back to a flat fill until the palette or checkbox
            // reapplies a gradient.
            textView.getPaint().setShader(null);
            textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
            textView.setTextColor(Color.parseColor(primaryColor));
            textView.invalidate();

        }
    };

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // One listener serves all four seek bars, told apart by view id.
            switch (seekBar.getId()) {
                case R.id.seekBar:

                    textSize = progress;
                    textView.setTextSize(textSize);
                    break;
                case R.id.textOpacitySeekBar:
                    try {
                        // Progress maps linearly to alpha, e.g. 50 gives 0.5.
                        textView.setAlpha(progress / 100f);
                    } catch (Exception e) {

                    }
                    break;
                case R.id.shadwoXYSeekBar:
                    // Integer division centres the offset on zero: progress 0 gives -10, 50 gives
                    // 0, 100 gives 10, and 54 also gives 0 because 54 / 5 is 10.
                    shadowOffset = (progress / 5) - 10;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
                case R.id.shadowRadiosSeekBar:
                    // One radius step per five progress units, e.g. 23 gives 4; a radius of 0
                    // makes setShadowLayer remove the shadow layer.
                    shadowRadius = (progress / 5);
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
            }

        }
    };

    View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // Requests storage permission and stops here, so the tapped action does not run until
            // the user taps again after granting.
            if (!hasStoragePermissions()) {
                requestStoragePermission(Constant.storagePermissionRequestCode);
                return;
            }

            if (view == doneButton) {
                // The name is fixed in the private files directory, so each save overwrites the
                // previous output.
                outputFile = new File(getFilesDir(), "Nature_1.png");
                Intent intent = new Intent();
                // saveImage writes to and returns outputFile, so the field must be set first; the
                // path travels back through the static Constant.textPath, not the intent.
                Constant.textPath = saveImage();
                // Custom result code 15 tells the caller a text image was saved; the intent
                // carries no extras.
                setResult(15, intent);

                finish();
            } else if (view == cancelButton) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (view == inputTextButton) {
                showTextInputDialog();
            } else if (view == fontButton) {
                // Only one option panel shows at a time: all three are hidden before the chosen
                // one is made visible.
                hideOptionPanels();
                fontLayout.setVisibility(View.VISIBLE);
                fontButton.setImageResource(R.drawable.textstyle_btn);
            } else if (view == colorButton) {
                hideOptionPanels();
                colorLayout.setVisibility(View.VISIBLE);
                colorButton.setImageResource(R.drawable.color_btn);
            } else if (view == textStyleButton) {
                hideOptionPanels();
                textStyleLayout.setVisibility(View.VISIBLE);
                textStyleButton.setImageResource(R.drawable.texthight_btn);
            } else if (view == normalBoldFontButton) {
                showFontStyleDialog();
            } else if (view == singleColorButton) {
                // Chooses which colour slot later palette taps fill and swaps the button images to
                // mark the active one.
                textColorSelected = true;
                singleColorButton.setImageResource(R.drawable.btn_color1_hover);
                multiColorButton.setImageResource(R.drawable.btn_color2);
            } else if (view == multiColorButton) {
                textColorSelected = false;
                singleColorButton.setImageResource(R.drawable.btn_color1);
                multiColorButton.setImageResource(R.drawable.btn_color2_hover);
            }

        }
    };
    /**
     * The single dialog this screen shows at a time; both show methods call dismissDialog first so
     * an older one is closed.
     */
    private AlertDialog dialog;

    /**
     * Dismisses if showing, then cancels and clears the reference; exceptions are dropped, so it
     * can be called whether or not a dialog exists.
     */
    private void dismissDialog() {
        try {
            if (null != dialog) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.cancel();
                dialog = null;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Opens a non-cancelable dialog pre-filled with the current text; OK copies the field into the
     * TextView, Cancel leaves it unchanged, and back or outside taps do not close it.
     */
    private void showTextInputDialog() {
        try {
            dismissDialog();
            AlertDialog.Builder builder = new AlertDialog
                            .Builder(createDialogThemeWrapper(TextActivity.this));
            builder.setTitle(R.string.enter_text);
            builder.setCancelable(false);
            final EditText input = new EditText(this);
            input.setHint(R.string.enter_your_text);
            input.setText(textView.getText().toString());
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(input);

            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Editable valueEntered = input.getText();
                        try {
                            textView.setText(valueEntered.toString());
                        } catch (Exception e) {
                        }
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    } catch (Exception exception) {
                    }
                }
            });

            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            });

            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Last style choice, kept so the dialog reopens with it pre-selected; the switch below applies
     * 0 normal, 1 bold, 2 italic, 3 bold italic.
     */
    private int fontStyleIndex = 0;

    private void showFontStyleDialog() {
        try {
            dismissDialog();
            AlertDialog.Builder builder = new AlertDialog
                            .Builder(createDialogThemeWrapper(TextActivity.this));
            builder.setTitle(R.string.titlefontstyle);

            DialogInterface.OnClickListener onclickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Bold and italic build on the TextView's current typeface, while the normal
                    // case restarts from currentTypeface, so the gallery font carries through each
                    // choice.
                    switch (which) {
                        case 3: {
                            fontStyleIndex = 3;
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                        }
                        break;
                        case 2: {
                            fontStyleIndex = 2;
                            textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                        }
                        break;
                        case 1: {
                            fontStyleIndex = 1;
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        }
                        break;
                        // Any index outside 1 to 3 is treated as normal.
                        case 0:
                        default: {
                            fontStyleIndex = 0;
                            textView.setTypeface(currentTypeface, Typeface.NORMAL);
                        }
                        break;
                    }

                    textView.invalidate();
                    // Picking an item applies it and closes the dialog at once, with no confirm
                    // step.
                    dismissDialog();
                }
            };

            builder.setSingleChoiceItems(R.array.FontStyle, fontStyleIndex, onclickListener);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
        }
    }

    File outputFile;

    /**
     * Renders textViewLayout through its drawing cache into a bitmap and writes it as PNG to
     * outputFile; PNG is lossless, so the quality of 100 has no effect. Then it asks the
     * application to scan the file and returns its absolute path. If the write throws IOException,
     * the path is still returned.
     */
    private String saveImage() {//saves the layout as an image
        textViewLayout.setDrawingCacheEnabled(true);
        // Lays the layout out at its measured size from the origin before the cache is read, so
        // the bitmap matches the measured bounds.
        textViewLayout.layout(0, 0, textViewLayout.getMeasuredWidth(), textViewLayout.getMeasuredHeight());
        Bitmap bitmap = textViewLayout.getDrawingCache(true);
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
// saving it in output file
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
        }

        scanFile(TextActivity.this, outputFile);
        return outputFile.getAbsolutePath();
    }

    /**
     * Passes the file to BaseApplication through the application context; any exception, including
     * a ClassCastException from another Application type, is dropped.
     */
    public static void scanFile(Context context, File file) {
        try {
            ((BaseApplication) context.getApplicationContext()).scanFile(file);
        } catch (Exception e) {
        }
    }

    private void hideOptionPanels() {
        colorLayout.setVisibility(View.GONE);
        fontLayout.setVisibility(View.GONE);
        textStyleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad is requested only when a network is connected, and the listener shows it as soon
        // as it loads.
        if (isNetworkConnected()) {
            try {

                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString
                        (R.string.interstitial_ad_id));
                // Begin loading your interstitial.
                interstitialAd.loadAd(adRequest);

                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();

                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }
                });

            } catch (Exception x) {
                x.printStackTrace();

            }
        }

        cancelButton = (ImageView) findViewById(R.id.btn_cancel);

        doneButton = (ImageView) findViewById(R.id.btn_done);

        textViewLayout = (RelativeLayout) findViewById(R.id.textviewLayout);

        textView = (TextView) findViewById(R.id.textView);

        // Tapping the text opens the input dialog directly, without the storage permission check
        // the buttons go through.
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTextInputDialog();

            }
        });

        inputTextButton = (ImageView) findViewById(R.id.inputKet);
        fontButton = (ImageView) findViewById(R.id.btn_font);
        colorButton = (ImageView) findViewById(R.id.btn_textColor);
        textStyleButton = (ImageView) findViewById(R.id.btn_textStyle);

        fontLayout = (LinearLayout) findViewById(R.id.fontLayout);
        colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
        textStyleLayout = (LinearLayout) findViewById(R.id.textStyleLayout);

        normalBoldFontButton = (ImageView) findViewById(R.id.btn_normal_bold_font);
        singleColorButton = (ImageView) findViewById(R.id.btn_singleColor);
        multiColorButton = (ImageView) findViewById(R.id.btn_multiColor);

        cancelButton.setOnClickListener(buttonClickListener);
        doneButton.setOnClickListener(buttonClickListener);
        inputTextButton.setOnClickListener(buttonClickListener);

        fontButton.setOnClickListener(buttonClickListener);
        colorButton.setOnClickListener(buttonClickListener);
        textStyleButton.setOnClickListener(buttonClickListener);

        normalBoldFontButton.setOnClickListener(buttonClickListener);

        singleColorButton.setOnClickListener(buttonClickListener);
        multiColorButton.setOnClickListener(buttonClickListener);


        // Font asset paths and colour strings come from resource arrays and are copied into the
        // lists the adapters use.
        String[] fonts = getResources().getStringArray(R.array.FontFamily);
        fontFamilies.clear();
        Collections.addAll(fontFamilies, fonts);
        String[] colorVals = getResources().getStringArray(R.array.colorArray);
        colors.clear();
        Collections.addAll(colors, colorVals);
        fontAdapter = new FontAdapter(this);
        fontGallery = (Gallery) findViewById(R.id.fontGallery);
        fontGallery.setAdapter(fontAdapter);
        fontAdapter.setFontPaths(fontFamilies);
        fontGallery.setOnItemClickListener(fontItemClickListener);

        textColorAdapter = new ColorAdapter(this);
        colorGallery = (Gallery) findViewById(R.id.colorGallery);

        colorGallery.setAdapter(textColorAdapter);
        textColorAdapter.setColors(colors);
        colorGallery.setOnItemClickListener(textColorItemClickListener);

        // The starting pair is the first two palette positions.
        primaryColor = textColorAdapter.getColorAt(0);
        secondaryColor = textColorAdapter.getColorAt(1);


        try {
            singleColorButton.setColorFilter(Color.parseColor(primaryColor));
            multiColorButton.setColorFilter(Color.parseColor(secondaryColor));
        } catch (Exception e) {

        }

        shadowColorAdapter = new ColorAdapter(this);
        shadowColorGallery = (Gallery) findViewById(R.id.shadowcolorGallery);
        shadowColorGallery.setAdapter(shadowColorAdapter);
        shadowColorAdapter.setColors(colors);
        shadowColorGallery.setOnItemClickListener(shadowColorItemClickListener);
        // The default shadow colour is palette position 20; it has to be set here because every
        // shadow seek bar change parses it.
        shadowColor = shadowColorAdapter.getColorAt(20);

        textSizeSeekBar = (SeekBar) findViewById(R.id.seekBar);
        textSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        textOpacitySeekBar = (SeekBar) findViewById(R.id.textOpacitySeekBar);
        textOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowXYSeekBar = (SeekBar) findViewById(R.id.shadwoXYSeekBar);
        shadowXYSeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowRadiusSeekBar = (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(seekBarListener);
        colorCheckBox = (CheckBox) findViewById(R.id.colorCheckBox);
        colorCheckBox.setOnClickListener(colorCheckBoxListener);

        // Starts with the gallery's first font and draws the starting colour; a failure here is
        // only printed.
        try {
            currentTypeface = Typeface.createFromAsset(getAssets(), fontAdapter.getFontPath(0));
            textView.setTypeface(currentTypeface);
            if (singleColorMode) {
                applyTextGradient(primaryColor, primaryColor);

            } else {
                applyTextGradient(primaryColor, secondaryColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a vertical linear gradient from y = textSize to y = 2 * textSize with CLAMP, so the
     * edge colours extend beyond it. For example, with textSize 30 everything above y 30 is
     * primaryColor, it blends down to y 60, and the rest is secondaryColor. The same colour at
     * both ends gives a flat fill. The stroke width only affects drawing when the paint style
     * includes stroke.
     */
    public void applyTextGradient(String primaryColor, String secondaryColor) {
        Shader textShader = new LinearGradient(0, textSize, 0, textSize * 2,
                new int[]{Color.parseColor(primaryColor),
                        Color.parseColor(secondaryColor)},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
        textView.getPaint().setStrokeWidth(5);
        textView.invalidate();

    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkConnected() {

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Before Marshmallow, permissions are granted at install, so this returns true; from M on,
     * both write and read external storage must be granted.
     */
    public boolean hasStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void requestStoragePermission(int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
