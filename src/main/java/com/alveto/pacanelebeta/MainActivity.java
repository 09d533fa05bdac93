/*
 * Runs one of two betting games, picked before launch through StartActivity.gameSelected. Mode 1
 * is a 12-segment prize wheel followed by a five-card red/black guessing ladder. Mode 2 is a
 * 38-pocket roulette where the player picks a colour, a parity or both. In mode 1, spinWheel
 * charges the bet and lands on a multiplier; a non-zero result calls setMode(1), the card handlers
 * double the pot or end the round, and collect or a timer calls setMode(0). In mode 2, the betOn*
 * handlers build the potential payout castigRuleta and spinRoulette settles it. All paths share
 * the static money value, which is saved to StartActivity.myDatabase after each change, along with
 * the bet and ad counter tables and the isSpinable, canChangeBet and canChooseCard flags that keep
 * taps in order while delays and animations run.
 */
package com.alveto.pacanelebeta;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Holds every view, sound, table handle and round-state field for both games, so one instance
 * serves exactly the mode read from StartActivity when it was constructed.
 */
public class MainActivity extends AppCompatActivity {
    Button spinnerButton;
    ImageView wheelImage;
    ImageView needle;
    ImageView collect;
    /**
     * One-based position of the card being guessed: setMode(1) sets it to 1, each correct guess
     * adds one, and 6 means all five cards were guessed; isPlayersChosenColorFct returns false for
     * any value outside 1 to 5.
     */
    int cardChosenInteger;
    /**
     * Position under the needle, counted from the wheel's start angle: each spin adds its random
     * step modulo 12 in mode 1 or modulo 38 in mode 2, so it stays in step with the drawn
     * rotation.
     */
    int usedIndexforRoulette;
    /**
     * Value of the landed slot: a prize multiplier in mode 1, where 0 means the spin lost, or a
     * pocket number in mode 2, whose parity settles odd and even picks.
     */
    int rouletteNumberChosen;
    TextView cashText;
    TextView betText;
    /**
     * Static, so it outlives this instance; onCreate copies it from StartActivity.money and every
     * change is written to the financeData table.
     */
    static int money;
    /**
     * Stays on the ladder 1, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000 when changed by
     * raiseBet or lowerBet; onCreate replaces it with the stored betData value when a row exists.
     */
    int bet = 20;
    /**
     * The pattern prints no fraction digits and groups thousands, so 1234.5f shows as 1,234 under
     * the default half-even rounding.
     */
    static DecimalFormat decimalFormat = new DecimalFormat("#,###");
    /**
     * Twelve wheel segments times 30 degrees make one full turn of 360.
     */
    float degreesForEachWheelNumber=30.00f;
    /**
     * Thirty-eight roulette pockets times 9.473684 degrees come to about 360.
     */
    float degreesForEachRouletteNumber = 9.473684f;
    /**
     * Read from StartActivity's static fields when the instance is built, so later changes there
     * only apply to a new activity.
     */
    int speed = StartActivity.gameSpeed;
    int gameMode = StartActivity.gameSelected;
    /**
     * Resting wheel angle without the half-segment offset; each spin adds 1440 degrees, four full
     * turns, plus the step, and a prize resets it to 0.
     */
    int currentRotation = 0;
    /**
     * Gates the card image and the position advance in the card handlers; it is false while the
     * end-of-round pause runs.
     */
    boolean canChooseCard = true;
    /**
     * False from the moment a spin is charged until its result is handled, so a second tap only
     * shows a toast in mode 1 and is ignored in mode 2.
     */
    boolean isSpinable = true;
    /**
     * Cleared when a spin starts; the roulette settlement and setMode(0) set it again, which locks
     * the bet through a whole card round.
     */
    boolean canChangeBet = true;
    /**
     * Integer arithmetic gives speed times 500 ms: speed 14 gives 7000 ms and speed 11 gives 5500
     * ms.
     */
    int rotationDuration = (speed * 5000) / 10;
    Button higherArrow;
    Button lowerArrow;
    LinearLayout linearLayout;
    Button redButon;
    Button blackButon;
    TextView prizeNumber;
    TextView prizeText;
    ImageView card1;
    ImageView card2;
    ImageView card3;
    ImageView card4;
    ImageView card5;
    Button collectButtonView;
    CountDownTimer countDownTimer;
    CountDownTimer countDownTimer2;
    InterstitialAd mInterstitialAd;
    /**
     * Set by the roulette settlement checks and reset to false right after the payout decision.
     */
    boolean youWonRuleta = false;
    /**
     * Potential roulette payout shown in ruletaCastig; 0 means no pick has been made, and
     * spinRoulette refuses to run while it is 0.
     */
    float castigRuleta = 0f;
    TextView ruletaCastig;
    /**
     * Pot the player can bank with collect: a fraction of the wheel prize that each correct card
     * doubles and a wrong card clears.
     */
    float moneyToCollect;
    boolean isBlack;
    boolean isOdd;
    /**
     * 0 means no colour pick, 1 means red, 2 means black.
     */
    int betOnTheColour = 0;
    /**
     * 0 means no parity pick, 1 means even, 2 means odd.
     */
    int betOnTheOddity = 0;
    /**
     * Counts charged spins and is saved to counterData; once it passes 10, the next result screen
     * resets it and shows an interstitial if one is loaded.
     */
    int showDatAdConter = 0;
    ImageView rouletteGameImage;
    ImageView rouletteImageNeedle;
    boolean sunetIsON = true;

    Button rouletteRedButton;
    Button rouletteBlackButton;
    Button rouletteEvenButton;
    Button rouletteOddButton;

    MediaPlayer winSound;
    MediaPlayer cardslapSound;
    MediaPlayer buttonSound;
    MediaPlayer carteCorectaSound;
    MediaPlayer loseSound;
    MediaPlayer rouletteSound;
    MediaPlayer chachingSound;
    MediaPlayer rouletteWinSound;
    MediaPlayer chipsSound;


    /**
     * Unlike the wheel angle, this is never reset, so it keeps growing by at least 1440 degrees
     * with every roulette spin.
     */
    float currentRotationRoulette;

    /**
     * Filled in onCreate in the order card1 to card5, so index cardChosenInteger - 1 is the card
     * in play.
     */
    List<ImageView> cards = new ArrayList<ImageView>();
    /**
     * Matched by position to the first three entries of StartActivity.selectedCardBacks when
     * choosing which back to draw.
     */
    List<Integer> cardbackIDs = new ArrayList<Integer>(Arrays.asList(R.drawable.premium_carback,R.drawable.dragneapsd, R.drawable.nelson_cardback));
    /**
     * Multiplier for each wheel segment in rotation order; every odd index holds 0, so six of the
     * twelve segments lose the stake.
     */
    List<Integer> rouletteNumbers = new ArrayList<Integer>(Arrays.asList(100, 0, 20, 0, 10, 0, 40, 0, 20, 0, 10, 0));
    /**
     * Pocket numbers in wheel order; index 0 holds 100, which wins any pick in spinRoulette, and
     * colour is taken from the index's parity, not from the number.
     */
    List<Integer> realRouletteNumbers = new ArrayList<Integer>(Arrays.asList(100, 26, 3, 35, 12, 28, 7, 29, 18, 22, 9, 31, 14, 20, 1, 33, 16, 24, 5, 10, 23, 8, 30, 11, 36, 13, 27, 6, 37, 34, 17, 25, 2, 21, 4, 19, 15, 32));
    /**
     * 52 faces: a winning red pick or a losing black pick shows one of the first 26, and the
     * opposite cases show one of the last 26.
     */
    List<Integer> cardImageIDs = new ArrayList<Integer>(Arrays.asList(
            R.drawable.card1,
            R.drawable.card2,
            R.drawable.card3,
            R.drawable.card4,
            R.drawable.card5,
            R.drawable.card6,
            R.drawable.card7,
            R.drawable.card8,
            R.drawable.card9,
            R.drawable.card10,
            R.drawable.card11,
            R.drawable.card12,
            R.drawable.card13,
            R.drawable.card14,
            R.drawable.card15,
            R.drawable.card16,
            R.drawable.card17,
            R.drawable.card18,
            R.drawable.card19,
            R.drawable.card20,
            R.drawable.card21,
            R.drawable.card22,
            R.drawable.card23,
            R.drawable.card24,
            R.drawable.card25,
            R.drawable.card26,
            R.drawable.card27,
            R.drawable.card28,
            R.drawable.card29,
            R.drawable.card30,
            R.drawable.card31,
            R.drawable.card32,
            R.drawable.card33,
            R.drawable.card34,
            R.drawable.card35,
            R.drawable.card36,
            R.drawable.card37,
            R.drawable.card38,
            R.drawable.card39,
            R.drawable.card40,
            R.drawable.card41,
            R.drawable.card42,
            R.drawable.card43,
            R.drawable.card44,
            R.drawable.card45,
            R.drawable.card46,
            R.drawable.card47,
            R.drawable.card48,
            R.drawable.card49,
            R.drawable.card50,
            R.drawable.card51,
            R.drawable.card52
            ));


    /**
     * Local handle opened in onCreate on the "Data" database; the bet handlers write betData
     * through it, while money and the counter are written through StartActivity.myDatabase.
     */
    SQLiteDatabase myDatabase;

    /**
     * Starts StartActivity on top of the stack without finishing this activity.
     */
    public void backToStartActivity(View view){
        Intent startActivity = new Intent(getApplicationContext(), StartActivity.class);
        startActivity(startActivity);
    }

    /**
     * Moves the bet one step up the ladder; at 5000, or with any value off the ladder, no branch
     * matches and the bet stays as it is.
     */
    public void raiseBet(View view){
        if (sunetIsON)
        buttonSound.start();
        if(canChangeBet){
            // Roulette picks are cleared because castigRuleta was worked out from the old bet, and
            // spinRoulette then waits for a fresh pick.
            castigRuleta = 0;
            betOnTheOddity = 0;
            betOnTheColour = 0;
            if(bet == 1){
                bet = 5;
                // Leaving the bottom rung of 1 puts the lower arrow back to its active drawable.
                lowerArrow.setBackgroundResource(R.drawable.sageata_galbena);
            }else if(bet == 5){
                bet = 10;
            }else if(bet == 10){
                bet = 20;
            }else if(bet == 20){
                bet = 50;
            }else if(bet == 50){
                bet = 100;
            }else if(bet == 100){
                bet = 200;
            }else if(bet == 200){
                bet = 500;
            }else if(bet == 500){
                bet = 1000;
            }else if(bet == 1000){
                bet = 2000;
            }else if(bet == 2000){
                bet = 5000;
                // Reaching the top rung of 5000 switches the higher arrow to the drawable that
                // lowerBet replaces when stepping back down.
                higherArrow.setBackgroundResource(R.drawable.sageata_gri);
            }
            betText.setText("Pariu: " + decimalFormat.format(bet) + "$");
            if(gameMode == 2) {

                // Redraws the payout label, which now reads 0 because the picks were just cleared.
                ruletaCastig.setText("Câștig: " + decimalFormat.format((int)castigRuleta) + "$");
            }

            try{
                // betData keeps a single row: the delete then insert replaces it, and onCreate
                // reads the first row back; failures are only printed.
                myDatabase.execSQL("DELETE FROM betData");
                myDatabase.execSQL("INSERT INTO betData(beter) VALUES (' " + bet + " ')");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Mirror of raiseBet: moves the bet one step down, does nothing at 1 or off the ladder, and is
     * ignored while a round holds canChangeBet false.
     */
    public void lowerBet(View view){
        if (sunetIsON)
        buttonSound.start();
        if(canChangeBet){
            // Clears roulette picks for the same reason as in raiseBet, since the old payout was
            // based on the old bet.
            castigRuleta = 0;
            betOnTheOddity = 0;
            betOnTheColour = 0;
            if(bet == 5000) {
                bet = 2000;
                // Leaving the top rung of 5000 re-enables the higher arrow's drawable.
                higherArrow.setBackgroundResource(R.drawable.sageata_galbena);
            }else if(bet == 2000){
                bet = 1000;
            }else if(bet == 1000){
                bet = 500;
            }else if(bet == 500){
                bet = 200;
            }else if(bet == 200){
                bet = 100;
            }else if(bet == 100){
                bet = 50;
            }else if(bet == 50){
                bet = 20;
            }else if(bet == 20){
                bet = 10;
            }else if(bet == 10){
                bet = 5;
            }else if(bet == 5){
                bet = 1;
                // Reaching the bottom rung of 1 switches the lower arrow to the drawable raiseBet
                // replaces.
                lowerArrow.setBackgroundResource(R.drawable.sageata_gri);
            }
            betText.setText("Pariu: " + decimalFormat.format(bet) + "$");
            if(gameMode == 2) {
                ruletaCastig.setText("Câștig: " + decimalFormat.format((int)castigRuleta) + "$");
            }
            try{
                // Same single-row replace as in raiseBet.
                myDatabase.execSQL("DELETE FROM betData");
                myDatabase.execSQL("INSERT INTO betData(beter) VALUES (' " + bet + " ')");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Banks the card pot after a delay of speed times 40 ms (560 ms at speed 14) and returns to
     * the wheel.
     */
    public void collect(View view){
        if (sunetIsON)
        chipsSound.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast drops any fraction, so a pot of 0.25 from bet 1 and prize 10 adds
                // nothing.
                money+=((int)moneyToCollect);
                moneyToCollect = 0;
                makeTextSaLicare(cashText);
                cashText.setText("Bani: " + decimalFormat.format(money) + "$");
                try{
                    StartActivity.myDatabase.execSQL("DELETE FROM financeData");
                    StartActivity.myDatabase.execSQL("INSERT INTO financeData(bani) VALUES (' " + money + " ')");
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Leaving card mode re-enables bet changes and may show the interstitial.
                setMode(0);
            }
        }, speed*40);

    }

    /**
     * Mode 1 swaps the wheel for the card board and seeds the pot; any other value swaps back and
     * ends the round.
     */
    public void setMode(int mode){

        if(mode==1){

            wheelImage.setVisibility(View.INVISIBLE);
            needle.setVisibility(View.INVISIBLE);
            spinnerButton.setVisibility(View.INVISIBLE);

            linearLayout.setVisibility(View.VISIBLE);
            redButon.setVisibility(View.VISIBLE);
            blackButon.setVisibility(View.VISIBLE);
            prizeNumber.setVisibility(View.VISIBLE);
            prizeText.setVisibility(View.VISIBLE);
            collect.setVisibility(View.VISIBLE);
            collectButtonView.setVisibility(View.VISIBLE);
            // Resets every card to the default back, then the loop paints the last back whose
            // selectedCardBacks flag is true, so a later index wins if several are set.
            card1.setBackgroundResource(R.drawable.cardback);
            card2.setBackgroundResource(R.drawable.cardback);
            card3.setBackgroundResource(R.drawable.cardback);
            card4.setBackgroundResource(R.drawable.cardback);
            card5.setBackgroundResource(R.drawable.cardback);
            for(int i = 0; i < 3; i++){
                if(StartActivity.selectedCardBacks.get(i)){
                    card1.setBackgroundResource(cardbackIDs.get(i));
                    card2.setBackgroundResource(cardbackIDs.get(i));
                    card3.setBackgroundResource(cardbackIDs.get(i));
                    card4.setBackgroundResource(cardbackIDs.get(i));
                    card5.setBackgroundResource(cardbackIDs.get(i));
                }
            }
            // The pot starts at one fortieth of the prize: bet 20 on a 100 segment gives 2000 / 40
            // = 50.
            moneyToCollect = ((bet*rouletteNumberChosen)/40f);
            collectButtonView.setText(decimalFormat.format(moneyToCollect) + "$");
            // The label shows the full prize, which is what five correct cards pay out.
            prizeNumber.setText(decimalFormat.format(bet*rouletteNumberChosen) + "$");
            cardChosenInteger = 1;

        }else{
            wheelImage.setVisibility(View.VISIBLE);
            needle.setVisibility(View.VISIBLE);
            spinnerButton.setVisibility(View.VISIBLE);

            linearLayout.setVisibility(View.INVISIBLE);
            redButon.setVisibility(View.INVISIBLE);
            blackButon.setVisibility(View.INVISIBLE);
            prizeNumber.setVisibility(View.INVISIBLE);
            prizeText.setVisibility(View.INVISIBLE);
            collect.setVisibility(View.INVISIBLE);
            collectButtonView.setVisibility(View.INVISIBLE);
            // In mode 1 this is where bet changes are allowed again after a winning spin.
            canChangeBet = true;
            // An ad shows only on the return after more than 10 charged spins; the counter resets
            // even if no ad is loaded.
            if(showDatAdConter > 10){
                showDatAdConter = 0;
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
            }
        }
    }

    /**
     * Draws the outcome of the current guess; the odds of being right fall with position: 3 in 4
     * for cards 1 and 2, 7 in 10 for card 3, 2 in 3 for card 4, and 11 in 20 for card 5.
     */
    public boolean isPlayersChosenColorFct(){
        Random random = new Random();
        if(cardChosenInteger == 1){

            if(random.nextInt(4)<3){
                return true;
            }else {
                return false;
            }

        }else if(cardChosenInteger == 2){

            if(random.nextInt(4)<3){
                return true;
            }else {
                return false;
            }

        }else if(cardChosenInteger == 3){

            if(random.nextInt(10)<7){
                return true;
            }else {
                return false;
            }

        }else if(cardChosenInteger == 4){

            if(random.nextInt(3)<2){
                return true;
            }else {
                return false;
            }

        }else if(cardChosenInteger == 5){

            if(random.nextInt(20)<11){
                return true;
            }else {
                return false;
            }

        }else{
            return false;
        }
    }


    /**
     * Red guess, handled 200 ms after the tap: draws the outcome, shows a face on the current
     * card, and then advances, pays out at five, or ends the round on a miss.
     */
    public void redCardChosen(View view){
        if (sunetIsON)
        buttonSound.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
        // The outcome is drawn before canChooseCard is checked, so a tap during the end pause
        // still runs the branches below.
        boolean playersChosenColorFct = isPlayersChosenColorFct();
        Random random = new Random();
        // Picks one of 26 faces; the half of cardImageIDs it comes from depends on whether the
        // guess was right.
        int cardImagetoUse = random.nextInt(26);
            if (canChooseCard) {
            if (playersChosenColorFct) {
                // Each correct card doubles the pot: 50 becomes 100, then 200 and so on.
                moneyToCollect = moneyToCollect * 2;
                collectButtonView.setText(decimalFormat.format((int)moneyToCollect) + "$");
                // A right red guess shows a face from the first half of the list.
                cards.get(cardChosenInteger - 1).setBackgroundResource(cardImageIDs.get(cardImagetoUse));

            } else {
                // A wrong red guess shows a face from the second half.
                cards.get(cardChosenInteger - 1).setBackgroundResource(cardImageIDs.get(cardImagetoUse + 26));

            }
        }
                if (playersChosenColorFct) {
                    if (canChooseCard) {
                        // Advances to the next card only while choosing is allowed, so the check
                        // below sees 6 only after five correct guesses.
                        cardChosenInteger++;
                        if (sunetIsON) {
                            carteCorectaSound.start();
                            cardslapSound.start();
                        }
                    }

                    // Five correct cards pay the full prize, not the doubled pot: bet 20 on 100
                    // starts the pot at 50 and reaches 1600, but 2000 is added.
                    if (cardChosenInteger == 6) {
                        if (sunetIsON)
                        winSound.start();
                        canChooseCard = false;
                        money += bet * rouletteNumberChosen;
                        moneyToCollect = 0;
                        makeTextSaLicare(cashText);
                        cashText.setText("Bani: " + decimalFormat.format(money) + "$");
                        try{
                            StartActivity.myDatabase.execSQL("DELETE FROM financeData");
                            StartActivity.myDatabase.execSQL("INSERT INTO financeData(bani) VALUES (' " + money + " ')");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Holds the finished board for speed times 75 ms (1050 ms at speed 14)
                        // before returning to the wheel.
                        countDownTimer = new CountDownTimer(speed * 75, 500) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                canChooseCard = true;
                                setMode(0);
                            }

                        }.start();
                    }

                } else {
                    if (sunetIsON)
                    loseSound.start();
                    // The stake was already taken in spinWheel, so a miss only clears the pot and
                    // blocks more picks until the pause ends.
                    canChooseCard = false;
                    moneyToCollect = 0;
                    // Same pause as the win branch before returning to the wheel and re-enabling
                    // picks.
                    countDownTimer = new CountDownTimer(speed*75, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            setMode(0);
                            canChooseCard = true;
                        }

                    }.start();


                }

            }
        }, 200);
    }

    /**
     * Mirror of redCardChosen for a black guess, with the image halves swapped.
     */
    public void blackCardChosen(View view){
        if (sunetIsON)
        buttonSound.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
        boolean playersChosenColorFct = isPlayersChosenColorFct();
        Random random = new Random();
        int cardImagetoUse = random.nextInt(26);
        if (canChooseCard) {
            if (playersChosenColorFct) {
                moneyToCollect = moneyToCollect * 2;
                collectButtonView.setText(decimalFormat.format((int)moneyToCollect) + "$");
                // A right black guess shows a face from the second half of the list; a wrong one
                // shows a face from the first half.
                cards.get(cardChosenInteger - 1).setBackgroundResource(cardImageIDs.get(cardImagetoUse + 26));
            } else {
                cards.get(cardChosenInteger - 1).setBackgroundResource(cardImageIDs.get(cardImagetoUse));
            }
        }

            if (playersChosenColorFct) {
                if (canChooseCard) {
                    cardChosenInteger++;
                    if (sunetIsON) {
                        carteCorectaSound.start();
                        cardslapSound.start();
                    }
                }
                if (cardChosenInteger == 6) {
                    if (sunetIsON)
                    winSound.start();
                    canChooseCard = false;
                    // Same full-prize payout as in redCardChosen once all five cards are right.
                    money += bet * rouletteNumberChosen;
                    moneyToCollect = 0;
                    makeTextSaLicare(cashText);
                    cashText.setText("Bani: " + decimalFormat.format(money) + "$");
                    try{
                        StartActivity.myDatabase.execSQL("DELETE FROM financeData");
                        StartActivity.myDatabase.execSQL("INSERT INTO financeData(bani) VALUES (' " + money + " ')");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    countDownTimer = new CountDownTimer(speed*75, 500) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            setMode(0);
                            canChooseCard = true;
                        }

                    }.start();
                }

            } else {
                if (sunetIsON)
                loseSound.start();
                canChooseCard = false;
                moneyToCollect = 0;
                countDownTimer = new CountDownTimer(speed*75, 500) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        canChooseCard = true;
                        setMode(0);
                    }

                }.start();


            }
            }
        }, 200);
    }

    /**
     * Charges the bet and spins the prize wheel 200 ms after the tap; the result is handled once
     * the animation time has passed.
     */
    public void spinWheel(View view){
        if (sunetIsON)
        buttonSound.start();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
        // A tap while a spin or card round is active only shows the "still spinning" toast.
        if(isSpinable) {
            // The stake may bring money down to exactly 0; any shortfall shows the out-of-money
            // toast.
            if (money - bet >= 0) {
                // The counter is saved before the spin so it persists even if the activity is
                // closed mid-spin.
                showDatAdConter++;
                try {
                    StartActivity.myDatabase.execSQL("DELETE FROM counterData");
                    StartActivity.myDatabase.execSQL("INSERT INTO counterData(counter) VALUES (' " + showDatAdConter + " ')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sunetIsON)
                rouletteSound.start();
                // Bet changes stay blocked until a losing result or setMode(0).
                canChangeBet = false;
                Random random = new Random();
                // The stake is taken up front; a later prize or the card payout is added on top of
                // this deduction.
                money -= bet;
                cashText.setText("Bani: " + decimalFormat.format(money) + "$");
                try {
                    StartActivity.myDatabase.execSQL("DELETE FROM financeData");
                    StartActivity.myDatabase.execSQL("INSERT INTO financeData(bani) VALUES (' " + money + " ')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSpinable = false;
                // A step of 0 to 11 segments; it is a float only because it feeds the angle
                // arithmetic.
                float rotationValue = random.nextInt(12);
                // Compound assignment casts the float sum back to int before the modulo keeps it
                // in 0 to 11.
                usedIndexforRoulette += rotationValue;
                usedIndexforRoulette = usedIndexforRoulette % 12;
                // Example: from index 0 with a step of 4, index 4 gives a multiplier of 10; with a
                // step of 5, index 5 gives 0 and the spin loses.
                rouletteNumberChosen = rouletteNumbers.get(usedIndexforRoulette);
                // The extra half segment of 15 degrees puts the needle mid-segment; it is left out
                // of currentRotation, so it does not build up across spins.
                wheelImage.animate().rotation(currentRotation + 1440 + degreesForEachWheelNumber * rotationValue + degreesForEachWheelNumber / 2).setDuration(rotationDuration);
                currentRotation = currentRotation + 1440 + (int) (rotationValue * degreesForEachWheelNumber);
                // Waits 142 ms past the animation so the result shows after the wheel has stopped.
                countDownTimer = new CountDownTimer(rotationDuration + 142, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {

                        // A 0 segment ends the round at once: the stake is lost, the ad check
                        // runs, and betting and spinning are open again.
                        if (rouletteNumberChosen == 0) {
                            if (sunetIsON)
                            loseSound.start();

                            if(showDatAdConter > 10){
                                showDatAdConter = 0;
                                if(mInterstitialAd.isLoaded()){
                                    mInterstitialAd.show();
                                }
                            }
                            isSpinable = true;
                            canChangeBet = true;
                        } else {
                            if (sunetIsON)
                            rouletteWinSound.start();
                            // Pause of speed times 38 ms (532 ms at speed 14) before switching to
                            // the card board.
                            countDownTimer2 = new CountDownTimer(speed * 38, 200) {

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    setMode(1);
                                    // The wheel snaps back to 0 with the index, so the next spin's
                                    // index and angle start together from the origin.
                                    wheelImage.setRotation(0f);
                                    currentRotation = 0;
                                    usedIndexforRoulette = 0;
                                    // Spinning is re-enabled, but the spin button is hidden in
                                    // card mode and bet changes wait for setMode(0).
                                    isSpinable = true;
                                    makeTextSaLicare(prizeText);
                                    makeTextSaLicare(prizeNumber);

                                }

                            }.start();
                        }


                    }

                }.start();


            } else {
                Toast.makeText(getApplicationContext(), "Nu mai ai bani, frate!", Toast.LENGTH_SHORT).show();
            }

        }else {
            Toast.makeText(getApplicationContext(), "Stai de că se învârte!", Toast.LENGTH_SHORT).show();
        }
            }
        }, 200);
    }

    /**
     * First pick sets the payout to 2.5 times the bet; adding a parity after a colour, or the
     * other way round, triples it; picking again in the same category only changes the choice.
     * Example: bet 20, red gives 50, then even gives 150, then black keeps 150.
     */
    public void betOnRed(View view){
        if(castigRuleta==0){
            if (sunetIsON)
            buttonSound.start();
            castigRuleta = bet;
            // 5.0 / 2 is floating-point division, so bet 5 gives 12.5, which the label rounds down
            // to 12 through the int cast.
            castigRuleta =(float)( castigRuleta * (5.0 / 2));
        }else if(betOnTheColour == 0){
            // Triples only when no colour was chosen yet, so switching red to black does not
            // multiply again.
            castigRuleta = castigRuleta*3;
        }
        betOnTheColour = 1;
        ruletaCastig.setText("Câștig: " + decimalFormat.format((int)castigRuleta) + "$");

    }

    /**
     * Same payout rules as betOnRed, recording black as 2.
     */
    public void betOnBlack(View view){
        if (sunetIsON)
        buttonSound.start();
        if(castigRuleta==0){
            castigRuleta = bet;
            castigRuleta =(float)( castigRuleta * (5.0 / 2));
        }else if(betOnTheColour == 0){
            castigRuleta = castigRuleta*3;
        }
        betOnTheColour = 2;
        ruletaCastig.setText("Câștig: " + decimalFormat.format((int)castigRuleta) + "$");
    }

    /**
     * Same payout rules for parity, recording even as 1; the tripling applies only when no parity
     * was chosen yet.
     */
    public void betOnEven(View view){
        if (sunetIsON)
        buttonSound.start();
        if(castigRuleta==0){
            castigRuleta = bet;
            castigRuleta =(float)(castigRuleta * (5.0 /2 ));
        }else if (betOnTheOddity == 0){
            castigRuleta = castigRuleta*3;
        }
        betOnTheOddity = 1;
        ruletaCastig.setText("Câștig: " + decimalFormat.format((int)castigRuleta) + "$");
    }

    /**
     * Same as betOnEven, recording odd as 2.
     */
    public void betOnOdd(View view){
        if (sunetIsON)
        buttonSound.start();
        if(castigRuleta==0){
            castigRuleta = bet;
            castigRuleta =(float)(castigRuleta * (5.0 /2 ));
        }else if (betOnTheOddity == 0){
            castigRuleta = castigRuleta*3;
        }

        betOnTheOddity = 2;
        ruletaCastig.setText("Câștig: " + decimalFormat.format((int)castigRuleta) + "$");
    }

    /**
     * Settles the roulette picks; unlike spinWheel it has no tap delay or button sound, and it
     * does nothing while spinning or before any pick.
     */
    public void spinRoulette(View view){
        if(isSpinable && castigRuleta>0) {
            // Same affordability rule as the wheel: money may drop to exactly 0.
            if (money - bet >= 0) {
                showDatAdConter++;
                try {
                    StartActivity.myDatabase.execSQL("DELETE FROM counterData");
                    StartActivity.myDatabase.execSQL("INSERT INTO counterData(counter) VALUES (' " + showDatAdConter + " ')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sunetIsON)
                rouletteSound.start();
                canChangeBet = false;
                Random random = new Random();
                // Stake taken up front; the win adds castigRuleta on top.
                money -= bet;
                cashText.setText("Bani: " + decimalFormat.format(money) + "$");
                try {
                    StartActivity.myDatabase.execSQL("DELETE FROM financeData");
                    StartActivity.myDatabase.execSQL("INSERT INTO financeData(bani) VALUES (' " + money + " ')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSpinable = false;
                // A step of 0 to 37 pockets, cast into the int index by the compound assignment
                // below.
                float rotationValue = random.nextInt(38);
                usedIndexforRoulette += rotationValue;
                usedIndexforRoulette = usedIndexforRoulette % 38;
                // Example: from index 0 with a step of 3, index 3 holds pocket 35.
                rouletteNumberChosen = realRouletteNumbers.get(usedIndexforRoulette);
                // Unlike the wheel, no half-pocket offset is added to the target angle.
                rouletteGameImage.animate().rotation(currentRotationRoulette + 1440 + degreesForEachRouletteNumber * rotationValue).setDuration(rotationDuration);
                currentRotationRoulette = currentRotationRoulette + 1440 + (rotationValue * degreesForEachRouletteNumber);
                countDownTimer = new CountDownTimer(rotationDuration + 142, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {

                                // Colour comes from the index: odd indexes count as black and even
                                // ones as red. Index 3, pocket 35, is black and odd, so a red-only
                                // pick loses and an odd-only pick wins.
                                isBlack = usedIndexforRoulette % 2 == 1;
                                isOdd = rouletteNumberChosen % 2 == 1;
                                // A single colour pick decides the result only when no parity was
                                // chosen.
                                if(betOnTheColour == 1){
                                    if(betOnTheOddity == 0){
                                        if(!isBlack){
                                            youWonRuleta = true;
                                        }
                                    }
                                }else if(betOnTheColour == 2){
                                    if(betOnTheOddity == 0){
                                        if(isBlack){
                                            youWonRuleta = true;
                                        }
                                    }
                                }
                                // A single parity pick decides the result only when no colour was
                                // chosen.
                                if(betOnTheOddity == 1){
                                    if(betOnTheColour == 0){
                                        if(!isOdd){
                                            youWonRuleta = true;
                                        }
                                    }
                                }else if(betOnTheOddity == 2){
                                    if(betOnTheColour == 0){
                                        if(isOdd){
                                            youWonRuleta = true;
                                        }
                                    }
                                }
                                // With both picks made, both must match; a combined pick never
                                // wins through the single-pick branches above.
                                if(betOnTheColour == 1 && betOnTheOddity == 1){
                                    if(!isOdd && !isBlack){
                                        youWonRuleta = true;
                                    }
                                }else if(betOnTheColour == 2 && betOnTheOddity == 1){
                                    if(!isOdd && isBlack){
                                        youWonRuleta = true;
                                    }
                                }else if(betOnTheColour == 1 && betOnTheOddity == 2){
                                    if(isOdd && !isBlack){
                                        youWonRuleta = true;
                                    }
                                }else if(betOnTheColour == 2 && betOnTheOddity == 2){
                                    if(isOdd && isBlack){
                                        youWonRuleta = true;
                                    }
                                }

                                // Index 0, pocket 100, wins whatever was picked.
                                if(usedIndexforRoulette == 0){
                                    youWonRuleta = true;
                                }
                                if(youWonRuleta) {
                                    if (sunetIsON)
                                    chachingSound.start();
                                    // Net effect of a win with bet 20 on red only: minus 20 at the
                                    // spin, then plus 50.
                                    money += (int) castigRuleta;
                                    makeTextSaLicare(cashText);
                                    cashText.setText("Bani: " + decimalFormat.format(money) + "$");
                                    try {
                                        StartActivity.myDatabase.execSQL("DELETE FROM financeData");
                                        StartActivity.myDatabase.execSQL("INSERT INTO financeData(bani) VALUES (' " + money + " ')");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                else{
                                    if (sunetIsON)
                                    loseSound.start();
                                }
                                // Clears the payout and both picks after every spin, so the next
                                // spin needs a new pick.
                                isSpinable = true;
                                youWonRuleta = false;
                                canChangeBet = true;
                                castigRuleta = 0;
                                // Integer.toString shows a bare 0, without the thousands format
                                // used elsewhere.
                                ruletaCastig.setText("Câștig: " + Integer.toString((int)castigRuleta) + "$");
                                betOnTheColour = 0;
                                betOnTheOddity = 0;

                                // Same ad threshold as in setMode, checked after every roulette
                                // result.
                                if(showDatAdConter > 10){
                                    showDatAdConter = 0;
                                    if(mInterstitialAd.isLoaded()){
                                        mInterstitialAd.show();
                                    }
                            }


                    }

                }.start();


            } else {
                Toast.makeText(getApplicationContext(), "Nu mai ai bani, frate!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Flashes a label between gold and white on each 100 ms tick for 2 seconds, then leaves it
     * white; each call starts its own timer.
     */
    public void makeTextSaLicare(final TextView textView){
        new CountDownTimer(2000, 100) {
            // Toggle for the current tick; the first tick paints gold.
            boolean licaritor = true;
            @Override
            public void onTick(long millisUntilFinished) {
                if(licaritor){
                    textView.setTextColor(getResources().getColor(R.color.gold));
                    licaritor = false;
                }else{
                    textView.setTextColor(getResources().getColor(R.color.white));
                    licaritor = true;
                }
            }

            @Override
            public void onFinish() {
                textView.setTextColor(getResources().getColor(R.color.white));
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is built.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        wheelImage = findViewById(R.id.wheelImageView);
        spinnerButton = findViewById(R.id.spinButton);
        needle = findViewById(R.id.needleImageView);
        rouletteGameImage= findViewById(R.id.rouletteImageView);
        ruletaCastig = findViewById(R.id.castigRuletaGameText);
        rouletteImageNeedle = findViewById(R.id.rouletteNeedleImageView);

        rouletteRedButton = findViewById(R.id.redButtonRouletteGame);
        rouletteBlackButton = findViewById(R.id.blackButtonRouletteGame);
        rouletteEvenButton = findViewById(R.id.evenButton);
        rouletteOddButton = findViewById(R.id.oddButton);

        // Only the chosen game's views are made visible here; the others keep their layout
        // visibility.
        if(gameMode==1) {
            wheelImage.setVisibility(View.VISIBLE);
            spinnerButton.setVisibility(View.VISIBLE);
            needle.setVisibility(View.VISIBLE);
        }else if(gameMode==2){
            rouletteGameImage.setVisibility(View.VISIBLE);
            rouletteImageNeedle.setVisibility(View.VISIBLE);
            rouletteEvenButton.setVisibility(View.VISIBLE);
            rouletteBlackButton.setVisibility(View.VISIBLE);
            rouletteRedButton.setVisibility(View.VISIBLE);
            rouletteOddButton.setVisibility(View.VISIBLE);
            ruletaCastig.setVisibility(View.VISIBLE);
        }
        cashText = findViewById(R.id.cashTextView);
        betText = findViewById(R.id.betTextView);
        higherArrow = findViewById(R.id.higherArrowButton);
        lowerArrow = findViewById(R.id.lowerArrowButton);
        // The higher arrow is turned 180 degrees on screen.
        higherArrow.setRotation(180f);

        // Card and prize views are looked up only in mode 1; in mode 2 they stay null, so setMode
        // and the card handlers rely on gameMode being 1.
        if(gameMode==1) {
            linearLayout = findViewById(R.id.linearLayout);
            redButon = findViewById(R.id.redButton);
            blackButon = findViewById(R.id.blackButton);
            prizeNumber = findViewById(R.id.castigNumberTextView);
            prizeText = findViewById(R.id.castigNameTextView);
            card1 = findViewById(R.id.firstCard);
            card2 = findViewById(R.id.secondCard);
            card3 = findViewById(R.id.thirdCard);
            card4 = findViewById(R.id.fourthCard);
            card5 = findViewById(R.id.fifthCard);
            collect = findViewById(R.id.collectButton);
            collectButtonView = findViewById(R.id.collectButtonView);
            // Same back-selection loop as in setMode(1): the last selected of the three backs is
            // drawn.
            for (int i = 0; i < 3; i++) {
                if (StartActivity.selectedCardBacks.get(i)) {
                    card1.setBackgroundResource(cardbackIDs.get(i));
                    card2.setBackgroundResource(cardbackIDs.get(i));
                    card3.setBackgroundResource(cardbackIDs.get(i));
                    card4.setBackgroundResource(cardbackIDs.get(i));
                    card5.setBackgroundResource(cardbackIDs.get(i));
                }
            }
        }

        // The first interstitial is requested at creation, and the listener asks for the next one
        // each time an ad closes.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial once the current one is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        winSound = MediaPlayer.create(this, R.raw.applause);
        buttonSound = MediaPlayer.create(this, R.raw.button);
        cardslapSound = MediaPlayer.create(this, R.raw.cardslap);
        carteCorectaSound = MediaPlayer.create(this, R.raw.cartecorecta);
        loseSound = MediaPlayer.create(this, R.raw.losesound);
        chipsSound = MediaPlayer.create(this, R.raw.chips);
        chachingSound = MediaPlayer.create(this, R.raw.chaching);
        rouletteWinSound = MediaPlayer.create(this, R.raw.roulettewinsound);



        // The spin sound is picked by speed; the speeds 14 and 11 give the two longer spin
        // durations.
        if(speed == 14){
        rouletteSound = MediaPlayer.create(this, R.raw.roulettelong);
        }else if(speed == 11){
            rouletteSound = MediaPlayer.create(this, R.raw.roulettemedium);
        }else{
            rouletteSound = MediaPlayer.create(this, R.raw.rouletteshort);
        }

        // On a fresh install counterData is empty, so moveToFirst fails and getInt throws; the
        // catch leaves the counter at 0.
        try {
            myDatabase = this.openOrCreateDatabase("Data", MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS counterData(counter INTEGER(2))");
            Cursor c = myDatabase.rawQuery("SELECT * FROM counterData", null);
            int usesIndex = c.getColumnIndex("counter");
            c.moveToFirst();
            showDatAdConter = c.getInt(usesIndex);
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        // With no stored row the read throws the same way, leaving the bet at 20 and betText as
        // set by the layout.
        try{
            myDatabase = this.openOrCreateDatabase("Data", MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS betData(beter INTEGER(5))");
            Cursor c = myDatabase.rawQuery("SELECT * FROM betData", null);
            int usesIndex = c.getColumnIndex("beter");
            c.moveToFirst();
            bet = c.getInt(usesIndex);
            betText.setText("Pariu: " + decimalFormat.format(bet) + "$");
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Money is taken from StartActivity on every creation, replacing any static value left
        // from an earlier instance.
        money = StartActivity.money;
        cashText.setText("Bani: " + decimalFormat.format(money) + "$");
        // Adds the cards in on-screen order, so list index 0 is the first card; in mode 2 the list
        // holds nulls.
        cards.add(card1);
        cards.add(card2);
        cards.add(card3);
        cards.add(card4);
        cards.add(card5);


        // The sound setting is read from StartActivity each time this activity is created.
        sunetIsON = StartActivity.sunetIsON;




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers and handlers still pending play no sound once the players are released.
        sunetIsON = false;
        // Released players can't be started again, which is why sound is switched off first.
        winSound.release();
        buttonSound.release();
        cardslapSound.release();
        carteCorectaSound.release();
        loseSound.release();
        chipsSound.release();
        chachingSound.release();
        rouletteWinSound.release();
        rouletteSound.release();
    }

}
