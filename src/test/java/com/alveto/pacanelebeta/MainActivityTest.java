/*
 * Drives MainActivity as a user would, opening it from StartActivity's game chooser and then
 * tapping views and advancing the main looper's clock through Phone, so that delayed handlers run
 * in order. Tests cover the wheel with its card-guessing round, the roulette, the bet ladder,
 * sound release and the interstitial. Each test starts from the static fields newProcess resets.
 * Results are read from view text and backgrounds, public fields of the activity, and the
 * single-row tables that stored queries.
 */
package com.alveto.pacanelebeta;

import static com.alveto.pacanelebeta.Phone.background;
import static com.alveto.pacanelebeta.Phone.shown;
import static com.alveto.pacanelebeta.Phone.stored;
import static com.alveto.pacanelebeta.Phone.tap;
import static com.alveto.pacanelebeta.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Longer than a spin at the middle speed, up to the card game: 200 + 5500 + 142 + 418 ms. */
    static final int SPIN = 7000;

    /**
     * Card views in the order the card round fills them; guess number n is checked against CARDS[n
     * - 1].
     */
    static final int[] CARDS = {R.id.firstCard, R.id.secondCard, R.id.thirdCard, R.id.fourthCard, R.id.fifthCard};

    /**
     * Runs before each test so every test sees the static values a new process has, whatever an
     * earlier test left in them.
     */
    @Before
    public void newProcess() {
        Phone.newProcess();
    }

    /** Opens the game from the menu's chooser, as a user does. */
    static MainActivity play(StartActivity menu, int game) {
        // Waits 700 ms after opening the chooser before its arrows or play button are tapped.
        tap(menu, R.id.chooseGameTextViewID, 700);
        // The chooser starts on game 1; one right step selects game 2, the roulette.
        if (game == 2)
            tap(menu, R.id.rightArrow, 0);
        tap(menu, R.id.playButton, 0);
        // Play starts MainActivity by intent; next builds and sets up the activity from the menu's
        // last started intent.
        return (MainActivity) Phone.next(menu);
    }

    @Test
    public void betArrowsWalkTheLadderAndTheBetIsStored() {
        MainActivity game = play(Phone.launch(), 1);
        // Text is recorded after every tap so each rung of the ladder is checked in order.
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tap(game, R.id.lowerArrowButton, 0);
            seen.add(text(game, R.id.betTextView));
        }
        // At the bottom rung, 1$, the lower arrow turns grey.
        assertEquals(R.drawable.sageata_gri, background(game, R.id.lowerArrowButton));
        for (int i = 0; i < 11; i++) {
            tap(game, R.id.higherArrowButton, 0);
            seen.add(text(game, R.id.betTextView));
        }
        // From the starting 20$ the three lowers read 10, 5, 1; the eleven highers climb 5 up to
        // 5,000, and the eleventh stays at 5,000, the top rung.
        assertEquals(Arrays.asList("Pariu: 10$", "Pariu: 5$", "Pariu: 1$", "Pariu: 5$", "Pariu: 10$",
                "Pariu: 20$", "Pariu: 50$", "Pariu: 100$", "Pariu: 200$", "Pariu: 500$", "Pariu: 1,000$",
                "Pariu: 2,000$", "Pariu: 5,000$", "Pariu: 5,000$"), seen);
        assertEquals(R.drawable.sageata_gri, background(game, R.id.higherArrowButton));
        assertEquals(R.drawable.sageata_galbena, background(game, R.id.lowerArrowButton));
        // The bet is kept in betData, so the game screen opened next reads 5,000 back.
        assertEquals(5000, stored("betData", "beter"));

        MainActivity again = play(Phone.launch(), 1);
        assertEquals("Pariu: 5,000$", text(again, R.id.betTextView));
    }

    @Test
    public void wheelSpinTakesTheBetAndItsSectorDecides() {
        MainActivity game = play(Phone.launch(), 1);
        // The default 20$ bet is taken when the spin starts: 100 - 20 = 80 is already shown and
        // stored 200 ms in, long before the wheel stops.
        tap(game, R.id.spinButton, 200);
        assertEquals("Bani: 80$", text(game, R.id.cashTextView));
        assertEquals(80, stored("financeData", "bani"));
        // The sector the spin landed on, read while it still turns; its number times the 20$ bet
        // is the card round's pot.
        int number = game.rouletteNumbers.get(game.usedIndexforRoulette);

        Phone.pass(SPIN);
        // Sector 0 ends the spin with the spin button back; any other opens the card round showing
        // 20 times the number, e.g. 3 shows 60$.
        assertEquals(number == 0, shown(game, R.id.spinButton));
        assertEquals(number != 0, shown(game, R.id.linearLayout));
        if (number != 0)
            assertEquals(MainActivity.decimalFormat.format(20 * number) + "$", text(game, R.id.castigNumberTextView));
    }

    @Test
    public void wheelRefusesASpinWithoutMoney() {
        // 10$ is below the default 20$ bet, so the spin is refused with a toast and money is
        // unchanged.
        StartActivity.money = 10;
        MainActivity game = play(Phone.launch(), 1);
        tap(game, R.id.spinButton, SPIN);
        assertEquals("Nu mai ai bani, frate!", ShadowToast.getTextOfLatestToast());
        assertEquals("Bani: 10$", text(game, R.id.cashTextView));
        assertTrue(shown(game, R.id.spinButton));
    }

    /**
     * Plays rounds until one was collected, one lost and one won whole. Guesses alternate red and
     * black; each card shown is checked against the guess and whether the code counted it right.
     */
    @Test
    public void cardGuessesDoubleOrLoseAndPayWhenCollectedOrAllRight() {
        // Enough money to buy and select the premium card back, so the card round shows that back.
        StartActivity.money = 1000000;
        StartActivity menu = Phone.launch();
        tap(menu, R.id.shopTextViewID, 600);
        tap(menu, R.id.cumparaPremiumCard, 0);
        tap(menu, R.id.selectPremiumCard, 0);
        tap(menu, R.id.generalBackButton, 1300);
        MainActivity game = play(menu, 1);

        boolean collected = false, lost = false, allRight = false;
        // Spins up to 300 times until all three endings were seen; rounds where the wheel lands on
        // 0 open no card round and are skipped.
        for (int round = 0; round < 300 && !(collected && lost && allRight); round++) {
            tap(game, R.id.spinButton, SPIN);
            if (!shown(game, R.id.linearLayout))
                continue;
            assertEquals(R.drawable.premium_carback, background(game, R.id.firstCard));
            // Money before the round; every ending's pay is checked against it.
            int before = MainActivity.money;
            for (int card = 1; card <= 5; card++) {
                float amount = game.moneyToCollect;
                // Odd-numbered cards guess red and even ones black, so both buttons are used.
                boolean red = card % 2 == 1;
                tap(game, red ? R.id.redButton : R.id.blackButton, 250);
                // After a right guess cardChosenInteger is one past the card number, which tells
                // whether the code counted this guess right.
                boolean right = game.cardChosenInteger == card + 1;
                // Drawables before index 26 in cardImageIDs are taken as red, so the shown colour
                // must match the guess exactly when it was counted right.
                boolean redShown = game.cardImageIDs.indexOf(background(game, CARDS[card - 1])) < 26;
                assertEquals(red == right, redShown);
                if (!right) {
                    // A wrong guess pays nothing: after collect, money equals the value before the
                    // round and the spin button is back.
                    tap(game, R.id.collectButtonView, 1000);
                    assertEquals(before, MainActivity.money);
                    assertTrue(shown(game, R.id.spinButton));
                    lost = true;
                    break;
                }
                // Each right guess doubles the pot, e.g. 60 to 120; after the fifth the pot is 0,
                // as the win is already paid.
                assertEquals(card == 5 ? 0 : amount * 2, game.moneyToCollect, 0);
                if (card == 5) {
                    // Five right guesses pay 20 times the sector number and store the balance at
                    // once; the collect tap after them adds nothing more.
                    assertEquals(before + 20 * game.rouletteNumberChosen, MainActivity.money);
                    assertEquals(MainActivity.money, stored("financeData", "bani"));
                    tap(game, R.id.collectButtonView, 1000);
                    assertEquals(before + 20 * game.rouletteNumberChosen, MainActivity.money);
                    allRight = true;
                } else if (!collected) {
                    // Only the first right guess of a round is collected, with two taps, the
                    // second followed by 500 ms; it pays the doubled pot.
                    tap(game, R.id.collectButtonView, 0);
                    tap(game, R.id.collectButtonView, 500);
                    assertEquals(before + (int) (amount * 2), MainActivity.money);
                    assertEquals(MainActivity.money, stored("financeData", "bani"));
                    assertTrue(shown(game, R.id.spinButton));
                    collected = true;
                    break;
                }
            }
            // Every ending leaves the card round hidden.
            assertFalse(shown(game, R.id.linearLayout));
        }
        assertTrue(collected && lost && allRight);
    }

    @Test
    public void rouletteSpinTakesTheBetAndPaysByPocket() {
        MainActivity game = play(Phone.launch(), 2);
        // With no colour or parity chosen, the tap spins without taking money, so cash stays 100.
        tap(game, R.id.rouletteImageView, SPIN);
        assertEquals("Bani: 100$", text(game, R.id.cashTextView));

        // Red alone promises 50$ on the 20$ bet.
        tap(game, R.id.redButtonRouletteGame, 0);
        assertEquals("Câștig: 50$", text(game, R.id.castigRuletaGameText));
        tap(game, R.id.rouletteImageView, 0);
        assertEquals("Bani: 80$", text(game, R.id.cashTextView));
        // Bet arrows do nothing while the wheel turns: the bet stays 20$ and the promised win 50.
        tap(game, R.id.higherArrowButton, 0);
        assertEquals(50, game.castigRuleta, 0);
        assertEquals("Pariu: 20$", text(game, R.id.betTextView));
        int pocket = game.usedIndexforRoulette;
        Phone.pass(SPIN);
        // Even pocket indices count as red: a win gives 80 + 50 = 130, otherwise 80 stays.
        int expected = pocket % 2 == 0 ? 130 : 80;
        assertEquals("Bani: " + expected + "$", text(game, R.id.cashTextView));
        assertEquals(expected, stored("financeData", "bani"));
        // The promised win resets to 0 after each spin.
        assertEquals("Câștig: 0$", text(game, R.id.castigRuletaGameText));
    }

    /** A colour and a parity together triple the payout, and both must match the pocket. */
    @Test
    public void rouletteColourAndParityTogether() {
        StartActivity.money = 1000;
        MainActivity game = play(Phone.launch(), 2);
        tap(game, R.id.redButtonRouletteGame, 0);
        tap(game, R.id.evenButton, 0);
        // Red with even promises 150$, three times red alone; switching to black and odd keeps
        // 150.
        assertEquals("Câștig: 150$", text(game, R.id.castigRuletaGameText));
        tap(game, R.id.blackButtonRouletteGame, 0);
        tap(game, R.id.oddButton, 0);
        assertEquals("Câștig: 150$", text(game, R.id.castigRuletaGameText));

        tap(game, R.id.rouletteImageView, 0);
        int pocket = game.usedIndexforRoulette;
        // Odd pocket indices count as black; parity comes from the number stored at that pocket in
        // realRouletteNumbers.
        boolean black = pocket % 2 == 1, odd = game.realRouletteNumbers.get(pocket) % 2 == 1;
        Phone.pass(SPIN);
        // 1000 - 20 = 980 after the bet; a black odd pocket adds 150 to make 1130, and index 0 is
        // also expected to give 1130.
        assertEquals(pocket == 0 || black && odd ? 1130 : 980, MainActivity.money);
    }

    @Test
    public void closingTheGameReleasesItsSounds() {
        Phone.launch();
        // Built directly, without the menu, so its lifecycle can be driven through to destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = controller.get();
        controller.pause().stop().destroy();
        // Each of the nine players must be in END, the state a released player reaches.
        for (MediaPlayer sound : Arrays.asList(game.winSound, game.cardslapSound, game.buttonSound,
                game.carteCorectaSound, game.loseSound, game.rouletteSound, game.chachingSound,
                game.rouletteWinSound, game.chipsSound))
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void interstitialShowsAfterMoreThanTenSpinsAndBackOpensTheMenu() {
        StartActivity.money = 1000;
        MainActivity game = play(Phone.launch(), 2);
        boolean[] opened = {false};
        // Replaces the game's own listener; show calls onAdOpened, so the flag records that the
        // interstitial was shown.
        game.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0] = true;
            }
        });
        // The ad must stay unopened through ten spins and open by the end of the eleventh.
        for (int spin = 1; spin <= 11; spin++) {
            assertFalse(opened[0]);
            tap(game, R.id.redButtonRouletteGame, 0);
            tap(game, R.id.rouletteImageView, SPIN);
        }
        assertTrue(opened[0]);

        // Back starts StartActivity, whose money text is the stored balance, and the two static
        // money fields agree.
        tap(game, R.id.backToStartButton, 0);
        StartActivity menu = (StartActivity) Phone.next(game);
        assertEquals("Bani: " + MainActivity.decimalFormat.format(stored("financeData", "bani")) + "$",
                text(menu, R.id.moneyStartTextView));
        assertEquals(MainActivity.money, StartActivity.money);
    }
}
