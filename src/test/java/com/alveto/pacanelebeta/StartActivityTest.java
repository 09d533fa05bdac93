package com.alveto.pacanelebeta;

import static com.alveto.pacanelebeta.Phone.shown;
import static com.alveto.pacanelebeta.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void newProcess() {
        Phone.newProcess();
    }

    @Test
    public void launcherOpensTheMenu() {
        StartActivity menu = Phone.launch();
        assertEquals("Bani: 100$", text(menu, R.id.moneyStartTextView));
        assertTrue(shown(menu, R.id.chooseGameTextViewID));
        System.out.println("The menu shows: " + text(menu, R.id.titleTextView) + " | "
                + text(menu, R.id.moneyStartTextView) + " | " + text(menu, R.id.chooseGameTextViewID)
                + " | " + text(menu, R.id.shopTextViewID) + " | " + text(menu, R.id.settingsTextViewID)
                + " | " + text(menu, R.id.creditsTextViewID));
    }
}
