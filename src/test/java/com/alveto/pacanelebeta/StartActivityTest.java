/*
 * Checks StartActivity's screens, namely the game chooser, settings, shop and credits, by
 * launching it as a launcher does and tapping its views through Phone. Taps that switch screens
 * are followed by a wait before the next tap. Results are read from view text and backgrounds, the
 * static fields and the single-row tables of StartActivity.myDatabase. One test resets only the
 * statics between two launches, so that the database alone must restore the state.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void newProcess() {
        // Gives every test a new process's statics: 100$, speed 11, game 1, sound on and no card
        // back selected.
        Phone.newProcess();
    }

    @Test
    public void launcherOpensTheMenu() {
        StartActivity menu = Phone.launch();
        assertEquals("Bani: 100$", text(menu, R.id.moneyStartTextView));
        assertTrue(shown(menu, R.id.chooseGameTextViewID));
        // Prints the menu's texts to the test output; nothing is asserted on them.
        System.out.println("The menu shows: " + text(menu, R.id.titleTextView) + " | "
                + text(menu, R.id.moneyStartTextView) + " | " + text(menu, R.id.chooseGameTextViewID)
                + " | " + text(menu, R.id.shopTextViewID) + " | " + text(menu, R.id.settingsTextViewID)
                + " | " + text(menu, R.id.creditsTextViewID));
    }

    @Test
    public void stateComesBackFromTheDatabaseOnTheNextStart() {
        // 25,000$ buys the premium back and leaves 5,000$, so the premium back costs 20,000$.
        StartActivity.money = 25000;
        StartActivity menu = Phone.launch();
        tap(menu, R.id.shopTextViewID, 600);
        tap(menu, R.id.cumparaPremiumCard, 0);
        tap(menu, R.id.selectPremiumCard, 0);
        tap(menu, R.id.generalBackButton, 1300);
        tap(menu, R.id.settingsTextViewID, 600);
        // One left step takes speed from medium, 11, to slow, 14.
        tap(menu, R.id.leftSpeedChanger, 0);

        // Only the statics are reset; the database stays, so the next launch must restore money,
        // speed, purchase and selection from it.
        Phone.newProcess();
        StartActivity again = Phone.launch();
        assertEquals("Bani: 5,000$", text(again, R.id.moneyStartTextView));
        assertEquals("Viteză: Încet", text(again, R.id.settingsSpeedTextView));
        assertEquals(14, StartActivity.gameSpeed);
        tap(again, R.id.shopTextViewID, 600);
        assertEquals(R.drawable.selected, background(again, R.id.selectPremiumCard));
        // That back was not bought, so its select button shows the cannot-select drawable.
        assertEquals(R.drawable.cannot_selecteaza, background(again, R.id.selectDragneaCard));
        // After buying only premium, premium is first in the purchase list.
        assertEquals(Arrays.asList(true, false, false), again.cardBackPurchases);
    }

    @Test
    public void gameChooserSwitchesGamesAndPlaysTheChosenOne() {
        StartActivity menu = Phone.launch();
        // Opening the chooser hides the main menu entries.
        tap(menu, R.id.chooseGameTextViewID, 700);
        assertTrue(shown(menu, R.id.chooseGameLayoutID));
        assertFalse(shown(menu, R.id.startAcesID));

        // A right step from the wheel shows roulette; a left step returns to the wheel.
        tap(menu, R.id.rightArrow, 0);
        assertEquals("Ruletă", text(menu, R.id.gameTitle));
        assertEquals(R.drawable.roulette_game_icon, background(menu, R.id.chooseGameImageID));
        tap(menu, R.id.leftArrow, 0);
        assertEquals("Pacano", text(menu, R.id.gameTitle));
        assertEquals(R.drawable.choose_pacanele, background(menu, R.id.chooseGameImageID));

        tap(menu, R.id.backToMenuButton, 1300);
        assertFalse(shown(menu, R.id.chooseGameLayoutID));
        assertTrue(shown(menu, R.id.startAcesID));

        tap(menu, R.id.chooseGameTextViewID, 700);
        // A left step from game 1 also reaches roulette, so the chooser wraps around its two
        // games.
        tap(menu, R.id.leftArrow, 0);
        tap(menu, R.id.playButton, 0);
        MainActivity game = (MainActivity) Phone.next(menu);
        // Roulette runs as gameMode 2, with the roulette view shown and the wheel view hidden.
        assertEquals(2, game.gameMode);
        assertTrue(shown(game, R.id.rouletteImageView));
        assertFalse(shown(game, R.id.wheelImageView));
    }

    @Test
    public void settingsStepTheSpeedAndSwitchTheSound() {
        StartActivity menu = Phone.launch();
        tap(menu, R.id.settingsTextViewID, 600);
        assertTrue(shown(menu, R.id.settingsSpeedTextView));
        assertEquals("Viteză: Mediu", text(menu, R.id.settingsSpeedTextView));

        // From medium the first left step reaches slow; the second, already at the end, only
        // leaves the arrow grey.
        tap(menu, R.id.leftSpeedChanger, 0);
        tap(menu, R.id.leftSpeedChanger, 0);
        assertEquals("Viteză: Încet", text(menu, R.id.settingsSpeedTextView));
        assertEquals(R.drawable.sageata_gri, background(menu, R.id.leftSpeedChanger));
        assertEquals(14, stored("speedData", "speed"));

        // Three right steps go slow, medium, fast (14, 11, 8); the third stays at fast and greys
        // the right arrow.
        tap(menu, R.id.rightSpeedChanger, 0);
        assertEquals(R.drawable.sageata_galbena, background(menu, R.id.leftSpeedChanger));
        tap(menu, R.id.rightSpeedChanger, 0);
        tap(menu, R.id.rightSpeedChanger, 0);
        assertEquals("Viteză: Rapid", text(menu, R.id.settingsSpeedTextView));
        assertEquals(R.drawable.sageata_gri, background(menu, R.id.rightSpeedChanger));
        assertEquals(8, stored("speedData", "speed"));

        // Each tap flips the sound, both in the static flag and in the label.
        tap(menu, R.id.settingsSunetTextView, 0);
        assertEquals("Sunet: Oprit", text(menu, R.id.settingsSunetTextView));
        assertFalse(StartActivity.sunetIsON);
        tap(menu, R.id.settingsSunetTextView, 0);
        assertEquals("Sunet: Pornit", text(menu, R.id.settingsSunetTextView));

        tap(menu, R.id.generalBackButton, 1300);
        assertFalse(shown(menu, R.id.settingsSpeedTextView));
        assertTrue(shown(menu, R.id.settingsTextViewID));
    }

    @Test
    public void shopBuysAndSelectsCardBacks() {
        // 60,000$ leaves 10,000 after buying the cumparaDragneaCard back, so it costs 50,000; the
        // cumparaNelsonCard back starts unaffordable.
        StartActivity.money = 60000;
        StartActivity menu = Phone.launch();
        tap(menu, R.id.shopTextViewID, 600);
        assertTrue(shown(menu, R.id.shopLayout));
        assertEquals(R.drawable.cumpara_selector, background(menu, R.id.cumparaDragneaCard));
        assertEquals(R.drawable.cannot_cumpara, background(menu, R.id.cumparaNelsonCard));

        tap(menu, R.id.cumparaDragneaCard, 0);
        assertEquals("Bani: 10,000$", text(menu, R.id.moneyStartTextView));
        assertEquals(10000, stored("financeData", "bani"));
        assertEquals(1, stored("purchaseData", "dragnea"));
        assertEquals(R.drawable.cannot_cumpara, background(menu, R.id.cumparaDragneaCard));

        // One back is unaffordable and the other already owned, so both taps leave money and the
        // stored purchase unchanged.
        tap(menu, R.id.cumparaNelsonCard, 0);
        tap(menu, R.id.cumparaDragneaCard, 0);
        assertEquals(10000, StartActivity.money);
        assertEquals(0, stored("purchaseData", "nelson"));

        // Premium is not owned here, so tapping select keeps the cannot-select drawable.
        tap(menu, R.id.selectPremiumCard, 0);
        assertEquals(R.drawable.cannot_selecteaza, background(menu, R.id.selectPremiumCard));
        tap(menu, R.id.selectDragneaCard, 0);
        assertEquals(R.drawable.selected, background(menu, R.id.selectDragneaCard));
        assertEquals(Arrays.asList(false, true, false), StartActivity.selectedCardBacks);
        assertEquals(1, stored("selectData", "dragnea"));
        // Tapping a selected back again deselects it and stores 0.
        tap(menu, R.id.selectDragneaCard, 0);
        assertEquals(R.drawable.selecteza_selector, background(menu, R.id.selectDragneaCard));
        assertEquals(0, stored("selectData", "dragnea"));

        // Five right steps over five categories wrap to 0; one left step from 0 wraps to 4.
        for (int i = 0; i < 5; i++)
            tap(menu, R.id.rightChangeShopCathegory, 0);
        assertEquals(0, menu.shopCathegory);
        tap(menu, R.id.leftChangeShopCathegory, 0);
        assertEquals(4, menu.shopCathegory);
    }

    @Test
    public void adsInTheShopPayMoney() {
        StartActivity menu = Phone.launch();
        tap(menu, R.id.shopTextViewID, 600);
        // The rewarded video pays 500$, from 100 to 600, and the interstitial 200$, from 600 to
        // 800; each ad loads and runs its callbacks at once.
        tap(menu, R.id.rewardAdGainMoneyButton, 0);
        assertEquals("Bani: 600$", text(menu, R.id.moneyStartTextView));
        assertEquals(600, stored("financeData", "bani"));
        tap(menu, R.id.interstitialAdGainMoneyButton, 0);
        assertEquals("Bani: 800$", text(menu, R.id.moneyStartTextView));
    }

    @Test
    public void creditsShowAndHide() {
        StartActivity menu = Phone.launch();
        tap(menu, R.id.creditsTextViewID, 600);
        assertTrue(shown(menu, R.id.creditsLayout));
        assertEquals("Credite", text(menu, R.id.titleTextView));
        // Credits replace the title text; going back restores it.
        tap(menu, R.id.generalBackButton, 1300);
        assertFalse(shown(menu, R.id.creditsLayout));
        assertEquals("Pacano Bet", text(menu, R.id.titleTextView));
    }
}
