/*
 * Runs the start screen of a card game: a menu of four text entries that slide left out of view
 * when the game-choice, shop, settings or credits panel opens, and slide back in when the user
 * returns. Speed, money, card-back purchases and card-back selection live in fields, some of them
 * static, and are mirrored into single-row tables of a private SQLite database named "Data".
 * onCreate creates those tables if needed and reads them back, and each change handler deletes the
 * table's row and inserts a new one. Money also rises through a rewarded video ad (+500) and an
 * interstitial ad (+200). jumpToGame starts MainActivity with the chosen game number in the
 * "selectedGame" extra.
 */
package com.alveto.pacanelebeta;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartActivity extends AppCompatActivity implements RewardedVideoAdListener {

    int DB_VERSION = 2;

    Button shopCathegoryRightArrow;
    Button shopCathegoryLeftArrow;

    /**
     * Shop category index that changeShopCathegory cycles through 0 to 4, wrapping at both ends.
     */
    int shopCathegory = 0;

    Button premiumCumparaButton;
    Button dragneaCumparaButton;
    Button nelsomCumparaButton;
    Button premiumSelectButton;
    Button dragneaSelectButton;
    Button nelsomSelectButton;

    Button rewardAdButton;
    Button interstitialAdButton;

    InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;

    TextView rewardAdTextView;
    TextView interstitialAdTextView;
    TextView shopCathegoryText;

    /**
     * Scratch 0/1 values built from the boolean lists just before a row is written, because the
     * tables store integers rather than booleans.
     */
    int item1,item2,item3;

    TextView moneyStartTextView;

    /**
     * Groups thousands using the default locale's separator, so 100000 shows as "100,000" in an
     * English locale; it has no decimal part.
     */
    static DecimalFormat decimalFormat = new DecimalFormat("#,###");

    ConstraintLayout shopItemsLayout;
    ConstraintLayout creditsLayout;

    MediaPlayer buttonSound;

    /**
     * Opened in onCreate and used by every handler that writes state, so those handlers depend on
     * onCreate having run first.
     */
    static SQLiteDatabase myDatabase;

    TextView changeSunetText;

    TextView gameTitle;
    ImageView chooseGameImage;

    /**
     * gameSpeed only takes 8, 11 or 14 through the speed arrows and starts at 11; gameSelected
     * toggles between 1 and 2 and is passed to MainActivity.
     */
    static int gameSpeed = 11, gameSelected = 1;

    ConstraintLayout chooseGameLayout;

    TextView chooseGameTextView;
    TextView shopTextView;
    TextView settingsTextView;
    TextView creditsTextView;

    ImageView aces;
    TextView titleText;
    TextView settingsSpeedView;

    ImageView rightArrow;
    ImageView leftArrow;
    Button generalBackButton;

    ImageView leftSpeedChanger;
    ImageView rightSpeedChanger;

    /**
     * Blocks a second slide-out while one is running. Without it, repeated taps would push the
     * entries another 600 px left each time, and one moveTextIn would not bring them back.
     */
    boolean canMoveTextOut = true;

    /**
     * Checked before buttonSound plays in buyItem and selectItem; changeSunet flips it.
     */
    static boolean sunetIsON = true;

    /**
     * Slides the four menu entries 600 px left, each over 400 ms, started 100 ms apart so they
     * leave in sequence. The reset that re-enables sliding is posted 1200 ms later on every call,
     * including calls the guard ignored.
     */
    public void moveTextOut(){
        if(canMoveTextOut) {
            canMoveTextOut = false;
            chooseGameTextView.animate().translationXBy(-600).setDuration(400);
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    shopTextView.animate().translationXBy(-600).setDuration(400);
                }
            }, 100);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    settingsTextView.animate().translationXBy(-600).setDuration(400);
                }
            }, 200);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    creditsTextView.animate().translationXBy(-600).setDuration(400);
                }
            }, 300);
        }
        new Handler().postDelayed(new Runnable() {

            public void run() {
                canMoveTextOut = true;
            }
        }, 1200);
    }

    /**
     * Mirrors moveTextOut with +600 px and no guard. Each call shifts the entries again, so calls
     * must pair one-to-one with actual slide-outs to return the entries to where they started.
     */
    public void moveTextIn(){
        chooseGameTextView.animate().translationXBy(600).setDuration(400);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                shopTextView.animate().translationXBy(600).setDuration(400);
            }
        }, 100);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                settingsTextView.animate().translationXBy(600).setDuration(400);
            }
        }, 200);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                creditsTextView.animate().translationXBy(600).setDuration(400);
            }
        }, 300);
    }

    /**
     * Owned flags in the order premium, dragnea, nelsom; loaded from purchaseData in onCreate and
     * set by buyItem.
     */
    List<Boolean> cardBackPurchases = new ArrayList<>(Arrays.asList(false,false,false));

    /**
     * Selected card back in the same order. selectItem keeps at most one true: selecting one
     * clears the other two.
     */
    static List<Boolean> selectedCardBacks = new ArrayList<Boolean>(Arrays.asList(false,false,false));

    /**
     * Starting amount, used only when financeData has no row to read.
     */
    static int money = 100;

    /**
     * Steps the speed value up one notch: 8 goes to 11 and 11 goes to 14, and 14 stays put. The
     * left arrow switches to sageata_gri at 14, and the right arrow returns to sageata_galbena on
     * leaving 8.
     */
    public void lowerSpeed(View view){
        if (gameSpeed == 8){
            gameSpeed = 11;
            rightSpeedChanger.setBackgroundResource(R.drawable.sageata_galbena);
            settingsSpeedView.setText("Viteză: Mediu");
        }
        else{
            if (gameSpeed == 11){
                gameSpeed = 14;
                settingsSpeedView.setText("Viteză: Încet");
                leftSpeedChanger.setBackgroundResource(R.drawable.sageata_gri);
            }
        }
        // Keeps speedData at exactly one row by deleting before inserting. The row is rewritten
        // even when the speed was already at its limit.
        myDatabase.execSQL("DELETE FROM speedData");
        myDatabase.execSQL("INSERT INTO speedData(speed) VALUES (' "+ gameSpeed + " ')");
    }

    /**
     * Steps the speed value down one notch: 14 goes to 11 and 11 goes to 8, and 8 stays put. Arrow
     * backgrounds change the same way as in lowerSpeed, with the sides swapped.
     */
    public void increaseSpeed(View view){
        if (gameSpeed == 14){
            gameSpeed = 11;
            settingsSpeedView.setText("Viteză: Mediu");
            leftSpeedChanger.setBackgroundResource(R.drawable.sageata_galbena);
        } else{
            if (gameSpeed == 11){
                gameSpeed = 8;
                settingsSpeedView.setText("Viteză: Rapid");
                rightSpeedChanger.setBackgroundResource(R.drawable.sageata_gri);
            }
        }
        myDatabase.execSQL("DELETE FROM speedData");
        myDatabase.execSQL("INSERT INTO speedData(speed) VALUES (' "+ gameSpeed + " ')");
    }

    /**
     * Slides the menu out and shows the speed and sound controls after 500 ms, so they appear
     * while the staggered slide is finishing. The back button appears at once.
     */
    public void goInSettings(View view){
        moveTextOut();
        titleText.setText("Setări");
        aces.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                settingsSpeedView.setVisibility(View.VISIBLE);
                leftSpeedChanger.setVisibility(View.VISIBLE);
                rightSpeedChanger.setVisibility(View.VISIBLE);
                changeSunetText.setVisibility(View.VISIBLE);
            }
        }, 500);
        generalBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as goInSettings, but it shows only the credits layout after the delay.
     */
    public void goInCredits(View view){
        moveTextOut();
        titleText.setText("Credite");
        aces.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                creditsLayout.setVisibility(View.VISIBLE);
            }
        }, 500);
        generalBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the shop buttons before the panel appears. A buy button gets cumpara_selector only when
     * money reaches its price (20000, 50000 or 100000) and the item is not owned; otherwise its
     * background is left as it was. For example, with 60000 and nothing owned, the premium and
     * dragnea buy buttons are enabled and nelsom's is unchanged.
     */
    public void goInShop(View view){
        if (money >= 20000) {
            if (!cardBackPurchases.get(0))
                premiumCumparaButton.setBackgroundResource(R.drawable.cumpara_selector);
        }
        if (money >= 50000) {
            if (!cardBackPurchases.get(1))
                dragneaCumparaButton.setBackgroundResource(R.drawable.cumpara_selector);
        }
        if (money >= 100000){
            if (!cardBackPurchases.get(2))
                nelsomCumparaButton.setBackgroundResource(R.drawable.cumpara_selector);
        }
        // Each select button has three states: selected, selecteza_selector when owned but not
        // selected, and cannot_selecteaza when not owned.
        if (!selectedCardBacks.get(0)) {
            if (cardBackPurchases.get(0))
                premiumSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
            else premiumSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
        }else premiumSelectButton.setBackgroundResource(R.drawable.selected);

        if (!selectedCardBacks.get(1)) {
            if (cardBackPurchases.get(1))
                dragneaSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
            else dragneaSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
        }else dragneaSelectButton.setBackgroundResource(R.drawable.selected);

        if (!selectedCardBacks.get(2)) {
            if (cardBackPurchases.get(2))
                nelsomSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
            else nelsomSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
        }else nelsomSelectButton.setBackgroundResource(R.drawable.selected);
        moveTextOut();
        titleText.setText("Magazin");
        aces.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                shopItemsLayout.setVisibility(View.VISIBLE);
                rewardAdButton.setVisibility(View.VISIBLE);
                interstitialAdButton.setVisibility(View.VISIBLE);
                rewardAdTextView.setVisibility(View.VISIBLE);
                interstitialAdTextView.setVisibility(View.VISIBLE);
                shopCathegoryText.setVisibility(View.VISIBLE);
                shopCathegoryRightArrow.setVisibility(View.VISIBLE);
                shopCathegoryLeftArrow.setVisibility(View.VISIBLE);
            }
        }, 500);
        generalBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shared back handler for settings, shop and credits. It hides the views of all three panels
     * whatever was open, so it needs no record of which panel was shown, then slides the menu back
     * in.
     */
    public void generalBackToMenu(View view){
        titleText.setText("Pacano Bet");
        generalBackButton.setVisibility(View.INVISIBLE);
        settingsSpeedView.setVisibility(View.INVISIBLE);
        leftSpeedChanger.setVisibility(View.INVISIBLE);
        rightSpeedChanger.setVisibility(View.INVISIBLE);
        shopItemsLayout.setVisibility(View.INVISIBLE);
        changeSunetText.setVisibility(View.INVISIBLE);
        rewardAdButton.setVisibility(View.INVISIBLE);
        interstitialAdButton.setVisibility(View.INVISIBLE);
        rewardAdTextView.setVisibility(View.INVISIBLE);
        interstitialAdTextView.setVisibility(View.INVISIBLE);
        shopCathegoryText.setVisibility(View.INVISIBLE);
        shopCathegoryRightArrow.setVisibility(View.INVISIBLE);
        shopCathegoryLeftArrow.setVisibility(View.INVISIBLE);
        creditsLayout.setVisibility(View.INVISIBLE);
        aces.setVisibility(View.VISIBLE);
        moveTextIn();
    }

    /**
     * Back handler for the game-choice panel, which generalBackToMenu does not hide.
     */
    public void backToMenu(View view){
        moveTextIn();
        chooseGameLayout.setVisibility(View.INVISIBLE);
        aces.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the game, then resets the menu behind it so the main menu is showing when the user
     * comes back.
     */
    public void jumpToGame(View view){
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.putExtra("selectedGame", gameSelected);
        startActivity(intent);
        moveTextIn();
        chooseGameLayout.setVisibility(View.INVISIBLE);
        aces.setVisibility(View.VISIBLE);
    }

    /**
     * Waits 600 ms so the entries have mostly left before the game-choice panel covers the screen.
     */
    public void chooseGame(View view){
        moveTextOut();
        new Handler().postDelayed(new Runnable() {

            public void run() {
                chooseGameLayout.setVisibility(View.VISIBLE);
                aces.setVisibility(View.INVISIBLE);
            }
        }, 600);
    }

    /**
     * Toggles the game: 1 becomes 2, and any other value becomes 1, updating the title and image
     * to match.
     */
    public void nextGame(View view){
        if (gameSelected == 1){
            gameSelected = 2;
            gameTitle.setText("Ruletă");
            chooseGameImage.setBackgroundResource(R.drawable.roulette_game_icon);
        }else{
            gameSelected = 1;
            gameTitle.setText("Pacano");
            chooseGameImage.setBackgroundResource(R.drawable.choose_pacanele);
        }
    }

    /**
     * Mirror of nextGame. With two games, both arrows simply toggle.
     */
    public void previousGame(View view){
        if (gameSelected == 2){
            gameSelected = 1;
            gameTitle.setText("Pacano");
            chooseGameImage.setBackgroundResource(R.drawable.choose_pacanele);
        }else{
            gameSelected = 2;
            gameTitle.setText("Ruletă");
            chooseGameImage.setBackgroundResource(R.drawable.roulette_game_icon);
        }
    }

    /**
     * Requests a rewarded video; the reward itself arrives through onRewarded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001",
                new AdRequest.Builder().build());
    }

    /**
     * Shows the video only if one is already loaded. Otherwise it starts a load, and the user must
     * tap again once it has finished.
     */
    public void loadDatAd(View view){
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }else loadRewardedVideoAd();
    }

    /**
     * Credits 200 as soon as the interstitial is shown, with no check that it was watched. The new
     * amount is not written to financeData here; the stored value changes at the next buyItem or
     * onRewarded write. Reloading after display happens in the listener's onAdClosed.
     */
    public void loadDatInterstitialAd(View view){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            money+=200;
            moneyStartTextView.setText("Bani: " + decimalFormat.format(money) + "$");
        }
    }

    /**
     * Dispatches on the tapped button's id. A purchase happens only when money covers the price
     * and the item is not yet owned. For example, 25000 spent on premium leaves 5000, and
     * purchaseData becomes (1,0,0). Money and owned flags are then written whether or not anything
     * was bought.
     */
    public void buyItem(View view){
        if (view.getId() == R.id.cumparaPremiumCard){
            if (money >= 20000 && !cardBackPurchases.get(0)) {
                if (sunetIsON)
                    buttonSound.start();
                cardBackPurchases.set(0, true);
                money -= 20000;
                premiumCumparaButton.setBackgroundResource(R.drawable.cannot_cumpara);
                premiumSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
            }
        }else if (view.getId() == R.id.cumparaDragneaCard){
            if (money >= 50000 && !cardBackPurchases.get(1)){
                if (sunetIsON)
                    buttonSound.start();
                cardBackPurchases.set(1,true);
                money -= 50000;
                dragneaCumparaButton.setBackgroundResource(R.drawable.cannot_cumpara);
                dragneaSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
            }
        }else if (view.getId() == R.id.cumparaNelsonCard){
            if (money >= 100000 && !cardBackPurchases.get(2)){
                if (sunetIsON)
                    buttonSound.start();
                cardBackPurchases.set(2,true);
                money -= 100000;
                nelsomCumparaButton.setBackgroundResource(R.drawable.cannot_cumpara);
                nelsomSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
            }
        }
        // Refreshed on every tap, even when nothing was bought.
        moneyStartTextView.setText("Bani: " + decimalFormat.format(money) + "$");

        if (cardBackPurchases.get(0))
            item1=1;else item1=0;
        if (cardBackPurchases.get(1))
            item2=1;else item2=0;
        if (cardBackPurchases.get(2))
            item3=1;else item3=0;

        // Write failures are printed and ignored, so the in-memory values stay changed even if the
        // tables are not.
        try {
            myDatabase.execSQL("DELETE FROM financeData");
            myDatabase.execSQL("INSERT INTO financeData(bani) VALUES (' " + money + " ')");
            myDatabase.execSQL("DELETE FROM purchaseData");
            myDatabase.execSQL("INSERT INTO purchaseData(premium, dragnea, nelson) VALUES ('" + item1 + "','" + item2 + "','" + item3 +"')");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works in two phases. The first phase deselects the tapped card back if it is already
     * selected. The second phase selects it if it is owned, unless the first phase just deselected
     * it; avoidNextS stops that tap from immediately re-selecting it.
     */
    public void selectItem(View view){
        // set when this tap deselected an already selected card back
        boolean avoidNextS = false;
        if (view.getId() == R.id.selectNelsonCard){
            if (selectedCardBacks.get(2)){
                selectedCardBacks.set(2,false);
                nelsomSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
                avoidNextS = true;
            }
        } else if (view.getId() == R.id.selectDragneaCard){
            if (selectedCardBacks.get(1)){
                selectedCardBacks.set(1,false);
                dragneaSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
                avoidNextS = true;
            }
        } else if (view.getId() == R.id.selectPremiumCard){
            if (selectedCardBacks.get(0)) {
                selectedCardBacks.set(0, false);
                premiumSelectButton.setBackgroundResource(R.drawable.selecteza_selector);
                avoidNextS = true;
            }
        }
        // For example, with premium selected and dragnea owned, tapping dragnea skips the first
        // phase, then this chain selects dragnea, clears premium and resets premium's button to
        // selecteza_selector.
        if (view.getId() == R.id.selectPremiumCard && cardBackPurchases.get(0) && !selectedCardBacks.get(0) && !avoidNextS){
            if (sunetIsON)
                buttonSound.start();
            premiumSelectButton.setBackgroundResource(R.drawable.selected);
            selectedCardBacks.set(0,true);
            selectedCardBacks.set(1,false);
            selectedCardBacks.set(2,false);
            // After a selection, each of the other two buttons is redrawn as selectable or not
            // selectable according to ownership.
            if (cardBackPurchases.get(1))  dragneaSelectButton.setBackgroundResource(R.drawable.selecteza_selector); else dragneaSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
            if (cardBackPurchases.get(2))  nelsomSelectButton.setBackgroundResource(R.drawable.selecteza_selector); else nelsomSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
        } else if (view.getId() == R.id.selectDragneaCard && cardBackPurchases.get(1) && !selectedCardBacks.get(1) && !avoidNextS){
            if (sunetIsON)
                buttonSound.start();
            dragneaSelectButton.setBackgroundResource(R.drawable.selected);
            selectedCardBacks.set(1,true);
            selectedCardBacks.set(0,false);
            selectedCardBacks.set(2,false);
            if (cardBackPurchases.get(0)) premiumSelectButton.setBackgroundResource(R.drawable.selecteza_selector); else premiumSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
            if (cardBackPurchases.get(2)) nelsomSelectButton.setBackgroundResource(R.drawable.selecteza_selector); else nelsomSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
        } else if (view.getId() == R.id.selectNelsonCard && cardBackPurchases.get(2) && !selectedCardBacks.get(2) && !avoidNextS){
            if (sunetIsON)
                buttonSound.start();
            nelsomSelectButton.setBackgroundResource(R.drawable.selected);
            selectedCardBacks.set(2,true);
            selectedCardBacks.set(0,false);
            selectedCardBacks.set(1,false);
            if (cardBackPurchases.get(1)) dragneaSelectButton.setBackgroundResource(R.drawable.selecteza_selector); else dragneaSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
            if (cardBackPurchases.get(0)) premiumSelectButton.setBackgroundResource(R.drawable.selecteza_selector); else premiumSelectButton.setBackgroundResource(R.drawable.cannot_selecteaza);
        }
        // Builds the selectData row from the selection flags, not from the ownership flags used in
        // buyItem.
        if (selectedCardBacks.get(0))
            item1=1;else item1=0;
        if (selectedCardBacks.get(1))
            item2=1;else item2=0;
        if (selectedCardBacks.get(2))
            item3=1;else item3=0;

        try {
            myDatabase.execSQL("DELETE FROM selectData");
            myDatabase.execSQL("INSERT INTO selectData(premium, dragnea, nelson) VALUES ('" + item1 + "','" + item2 + "','" + item3 +"')");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Switches the sound flag and its label between "Sunet: Oprit" and "Sunet: Pornit".
     */
    public void changeSunet(View view){
        if (sunetIsON){
            changeSunetText.setText("Sunet: Oprit");
            sunetIsON = false;
        }else{
            changeSunetText.setText("Sunet: Pornit");
            sunetIsON = true;
        }
    }

    /**
     * Changes only the index. With five values, right from 4 wraps to 0 and left from 0 wraps to
     * 4; no view is updated here.
     */
    public void changeShopCathegory(View view){
        if (view.getId() == R.id.rightChangeShopCathegory){
            if (shopCathegory < 4)
                shopCathegory++;
            else shopCathegory = 0;
        }else{
            if (shopCathegory > 0)
                shopCathegory--;
            else shopCathegory = 4;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, and requestWindowFeature is called before
        // setContentView, because Android rejects window features requested after the content is
        // set.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        chooseGameTextView = findViewById(R.id.chooseGameTextViewID);
        shopTextView = findViewById(R.id.shopTextViewID);
        settingsTextView = findViewById(R.id.settingsTextViewID);
        creditsTextView = findViewById(R.id.creditsTextViewID);
        titleText = findViewById(R.id.titleTextView);
        generalBackButton = findViewById(R.id.generalBackButton);

        rightArrow = findViewById(R.id.rightArrow);
        leftArrow = findViewById(R.id.leftArrow);
        rightArrow.setRotation(90);
        leftArrow.setRotation(270);

        chooseGameLayout = findViewById(R.id.chooseGameLayoutID);

        aces = findViewById(R.id.startAcesID);
        settingsSpeedView = findViewById(R.id.settingsSpeedTextView);

        leftSpeedChanger = findViewById(R.id.leftSpeedChanger);
        rightSpeedChanger = findViewById(R.id.rightSpeedChanger);

        chooseGameImage = findViewById(R.id.chooseGameImageID);
        gameTitle = findViewById(R.id.gameTitle);

        shopItemsLayout = findViewById(R.id.shopLayout);
        moneyStartTextView = findViewById(R.id.moneyStartTextView);
        premiumCumparaButton = findViewById(R.id.cumparaPremiumCard);
        dragneaCumparaButton = findViewById(R.id.cumparaDragneaCard);
        nelsomCumparaButton = findViewById(R.id.cumparaNelsonCard);
        premiumSelectButton = findViewById(R.id.selectPremiumCard);
        dragneaSelectButton = findViewById(R.id.selectDragneaCard);
        nelsomSelectButton = findViewById(R.id.selectNelsonCard);
        changeSunetText = findViewById(R.id.settingsSunetTextView);
        rewardAdButton = findViewById(R.id.rewardAdGainMoneyButton);
        interstitialAdButton = findViewById(R.id.interstitialAdGainMoneyButton);
        rewardAdTextView = findViewById(R.id.rewardAdRewardAmountTextView);
        interstitialAdTextView = findViewById(R.id.interstitialAdRewardAmountTextView);
        shopCathegoryText = findViewById(R.id.shopCathegoryTextView);
        shopCathegoryRightArrow = findViewById(R.id.rightChangeShopCathegory);
        shopCathegoryLeftArrow = findViewById(R.id.leftChangeShopCathegory);

        shopCathegoryRightArrow.setRotation(270);
        shopCathegoryLeftArrow.setRotation(90);

        creditsLayout = findViewById(R.id.creditsLayout);

        // Created once per activity and released in onDestroy.
        buttonSound = MediaPlayer.create(this,R.raw.button);

        moneyStartTextView.setText("Bani: " + MainActivity.decimalFormat.format(money) + "$");

        leftSpeedChanger.setRotation(90);
        rightSpeedChanger.setRotation(270);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Starts loading a rewarded video at launch, so the first tap on the reward button can
        // show it right away.
        loadRewardedVideoAd();

        // Each block reopens the same database, creates its table if it is missing, and reads the
        // first row. On a fresh install the table is empty, so getInt throws, the catch prints the
        // error, and the field keeps its default (speed 11, money 100, all flags false).
        try {
            myDatabase = this.openOrCreateDatabase("Data", Context.MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS speedData(speed INTEGER(2))");
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM speedData", null);
            cursor.moveToFirst();
            gameSpeed = cursor.getInt(cursor.getColumnIndex("speed"));
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            myDatabase = this.openOrCreateDatabase("Data", Context.MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS financeData(bani INTEGER(10))");
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM financeData", null);
            cursor.moveToFirst();
            money = cursor.getInt(cursor.getColumnIndex("bani"));
            moneyStartTextView.setText("Bani: " + StartActivity.decimalFormat.format(money) + "$");
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            myDatabase = this.openOrCreateDatabase("Data", Context.MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS purchaseData(premium INTEGER(1), dragnea INTEGER(1), nelson INTEGER(1))");
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM purchaseData", null);
            cursor.moveToFirst();
            cardBackPurchases.set(0, cursor.getInt(cursor.getColumnIndex("premium")) > 0);
            cardBackPurchases.set(1, cursor.getInt(cursor.getColumnIndex("dragnea")) > 0);
            cardBackPurchases.set(2, cursor.getInt(cursor.getColumnIndex("nelson")) > 0);
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Loaded once here and again after every close through onAdClosed, so an ad is normally
        // ready for the next tap.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdOpened(){
            }
            public void onAdLoaded(){
            }
            public void onAdFailedToLoad(int i){
            }
            public void onAdLeftApplication(){
            }
            public void onAdClosed(){
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        try {
            myDatabase = this.openOrCreateDatabase("Data", Context.MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS selectData(premium INTEGER(1), dragnea INTEGER(1), nelson INTEGER(1))");
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM selectData", null);
            cursor.moveToFirst();
            selectedCardBacks.set(0,cursor.getInt(cursor.getColumnIndex("premium")) > 0);
            selectedCardBacks.set(1,cursor.getInt(cursor.getColumnIndex("dragnea")) > 0);
            selectedCardBacks.set(2,cursor.getInt(cursor.getColumnIndex("nelson")) > 0);
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after the selectData block, so any rows read here override the selection loaded
        // from it. The three flags come from the first, second and third rows in turn. If a row is
        // missing, getInt throws, and the flags set before that point keep their values.
        try {
            myDatabase = this.openOrCreateDatabase("Data", Context.MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS selectedData(premium INTEGER(1), dragnea INTEGER(1), nelson INTEGER(1))");
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM selectedData", null);
            cursor.moveToFirst();
            selectedCardBacks.set(0, cursor.getInt(cursor.getColumnIndex("premium")) > 0);
            cursor.moveToNext();
            selectedCardBacks.set(1, cursor.getInt(cursor.getColumnIndex("dragnea")) > 0);
            cursor.moveToNext();
            selectedCardBacks.set(2, cursor.getInt(cursor.getColumnIndex("nelson")) > 0);
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }


        // Syncs the speed label and arrow backgrounds with the loaded value. Any value other than
        // 8 or 11 gets the 14 label, and the left arrow turns sageata_gri.
        if (gameSpeed == 8){
            settingsSpeedView.setText("Viteză: Rapid");
            rightSpeedChanger.setBackgroundResource(R.drawable.sageata_gri);
        } else{
            if (gameSpeed == 11){
                settingsSpeedView.setText("Viteză: Mediu");
            } else {
                settingsSpeedView.setText("Viteză: Încet");
                leftSpeedChanger.setBackgroundResource(R.drawable.sageata_gri);
            }
        }

        // Each new start screen begins with game 1 chosen for jumpToGame.
        gameSelected = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        buttonSound.release();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Toast.makeText(this,"+500$",Toast.LENGTH_SHORT).show();
        money+=500;

        try {
            myDatabase.execSQL("DELETE FROM financeData");
            myDatabase.execSQL("INSERT INTO financeData(bani) VALUES (' " + money + " ')");
        }catch (Exception e){
            e.printStackTrace();
        }
        moneyStartTextView.setText("Bani: " + decimalFormat.format(money) + "$");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }
}
