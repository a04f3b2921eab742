/*
 * Robolectric tests confirm that the app's manifest, generated resource ids, layouts, strings,
 * colours, drawables and themes all resolve as declared. Every test reads through one application
 * context and its Resources, held in fields. They walk R's nested classes by reflection, so a
 * resource added or renamed is checked without editing the test. The tests share no mutable state
 * and need no order.
 */
package com.lorrorex.ilanit2014;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void launcherStartsHomeScreen() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through its create, start and resume callbacks, so the content
        // view is set before the lookups below.
        Activity home = Robolectric.buildActivity(HomeScreen.class, launch).setup().get();
        assertTrue(home.findViewById(R.id.DayList) instanceof ListView);
        assertNotNull(home.findViewById(R.id.home));
        assertEquals("Conference", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        assertEquals(R.style.CustomTheme, context.getApplicationInfo().theme);
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // R fields are static, so reading them needs no instance.
                int id = field.getInt(null);
                // Java field names for styles swap dots for underscores, so Theme_Splash is turned
                // back into Theme.Splash before comparing with the entry name.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(name, res.getResourceEntryName(id));
                assertEquals("com.lorrorex.ilanit2014", res.getResourcePackageName(id));
            }
        }
    }

    @Test
    public void everyLayoutInflatesAndHoldsEveryId() throws Exception {
        List<View> layouts = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            // Inflating with no parent builds each layout standalone, and any layout that fails to
            // inflate throws and fails the test.
            layouts.add(LayoutInflater.from(context).inflate(field.getInt(null), null));
        }
        // These fixed counts pin the number of layouts and ids, so adding or removing one means
        // updating them.
        assertEquals(40, layouts.size());
        assertEquals(118, R.id.class.getFields().length);
        for (Field field : R.id.class.getFields()) {
            boolean found = false;
            for (View layout : layouts) {
                // The |= keeps found true once any layout holds the id, and the scan goes on
                // through every layout without stopping early.
                found |= layout.findViewById(field.getInt(null)) != null;
            }
            // The field name is the failure message, so it names the id that no layout contains.
            assertTrue(field.getName(), found);
        }
    }

    @Test
    public void stringsColoursAndDrawablesLoad() throws Exception {
        assertEquals("Conference", res.getString(R.string.ApplicationName));
        assertTrue(res.getString(R.string.AboutXamarin).contains("Xamarin"));
        assertTrue(res.getString(R.string.ConfigUrl).startsWith("http://localhost/"));
        assertEquals("", res.getString(R.string.GoogleMapAPIKey));
        assertEquals(Color.BLACK, res.getColor(R.color.black, null));
        assertEquals(Color.WHITE, res.getColor(R.color.white, null));
        assertEquals(Color.TRANSPARENT, res.getColor(R.color.transparent, null));
        assertEquals(83, R.drawable.class.getFields().length);
        for (Field field : R.drawable.class.getFields()) {
            // A null theme loads each drawable without resolving theme attributes.
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
    }

    @Test
    public void themesApply() {
        Resources.Theme splash = res.newTheme();
        splash.applyStyle(R.style.Theme_Splash, true);
        // Values in the TypedArray follow the order of this attribute array, so index 0 is
        // windowBackground and index 1 is windowNoTitle.
        TypedArray a = splash.obtainStyledAttributes(new int[] {android.R.attr.windowBackground, android.R.attr.windowNoTitle});
        assertEquals(R.drawable.splash, a.getResourceId(0, 0));
        // The false default makes the check fail when the theme leaves windowNoTitle unset.
        assertTrue(a.getBoolean(1, false));
        Resources.Theme dialog = res.newTheme();
        dialog.applyStyle(R.style.myDialogTheme, true);
        a = dialog.obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating});
        assertTrue(a.getBoolean(0, false));
    }
}
