/*
 * Drives the real screens through Robolectric. Each test starts from the launcher and signs in,
 * and deeper screens are reached by taking the intent the previous screen started and building
 * that activity from it. Reads register a listener that is removed straight after its first
 * callback, and idling the main looper runs posted callbacks before each assertion.
 */
package com.prisalio.organicagriproducts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the app does, started from the launcher as a user starts it, then the error paths. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Order form field ids, kept in the same order as the values array in the order test, which
     * walks them from the last index back to the first.
     */
    private static final int[] ORDER_FIELDS = {R.id.order_name, R.id.order_phone, R.id.order_address, R.id.order_product_name};
    private final DatabaseReference images = FirebaseDatabase.getInstance().getReference("Images");
    private final DatabaseReference orders = FirebaseDatabase.getInstance().getReference("oder_info");

    /**
     * Clears both nodes the app writes, so rows from an earlier test cannot show up in a later
     * test's list or read.
     */
    @Before
    public void emptyDatabase() {
        images.setValue(null);
        orders.setValue(null);
    }

    private static void idle() {
        // Runs what has been posted to the main thread, such as task completion listeners and UI
        // work started by data changes; without it those callbacks have not yet happened when the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int... ids) {
        // Joins the texts of the given views with a bar: texts Rice and Asha give Rice|Asha. An
        // empty text still adds its bar, which is how the profile test gets Asha K|.
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) root.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** Creates the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // Robolectric removes the intent it returns, so a later call cannot see it again. When no
        // intent is left the result is null, and getComponent then throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static MainActivity signIn(String email, String password) throws Exception {
        // Starts from whatever the manifest names as the launcher, so the cast fails if that stops
        // being the sign-in screen.
        MainActivity main = (MainActivity) StartApp.launch();
        ((EditText) main.findViewById(R.id.email)).setText(email);
        ((EditText) main.findViewById(R.id.password)).setText(password);
        main.findViewById(R.id.sign_in).performClick();
        // The sign-in result is delivered by a listener posted to the main thread, so it runs only
        // at this point.
        idle();
        return main;
    }

    private static home home() throws Exception {
        return next(signIn("asha@example.com", "secret"));
    }

    /** The dashboard, which home's bottom navigation opens for a signed-in user. */
    private static MainActivity2 dashboard() throws Exception {
        home();
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    /** file_selector, as the dashboard's button opens it. */
    private static file_selector selector() throws Exception {
        MainActivity2 dashboard = dashboard();
        dashboard.findViewById(R.id.add_product).performClick();
        return next(dashboard);
    }

    private static <T> List<T> read(DatabaseReference ref, Class<T> type) {
        List<T> values = new ArrayList<>();
        // The in-memory database delivers the first snapshot inside addValueEventListener, so the
        // list is already filled when the listener is removed; a missing node yields an empty
        // list.
        ref.removeEventListener(ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                snapshot.getChildren().forEach(child -> values.add(child.getValue(type)));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        }));
        return values;
    }

    @Test
    public void signInOpensHome() throws Exception {
        MainActivity main = signIn("asha@example.com", "secret");
        assertTrue(main.isFinishing() && next(main) instanceof home);
    }

    @Test
    public void signInErrors() throws Exception {
        MainActivity main = signIn("", "");
        assertNotNull(((EditText) main.findViewById(R.id.email)).getError());
        assertNotNull(((EditText) main.findViewById(R.id.password)).getError());
        assertNull(shadowOf(main).getNextStartedActivity());

        // An address without an at sign must fail sign-in, show the failure message and start
        // nothing.
        main = signIn("asha", "secret");
        assertEquals("The email address or the password is invalid.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeShowsSlidesAndImagesLive() throws Exception {
        home home = home();
        // The slider's first child holds one frame per slide, so three frames means home supplied
        // three slides.
        assertEquals(3, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.slider_image)).getChildAt(0)).getChildCount());

        images.push().setValue(new upload("Carrots", "file:///carrots.png"));
        idle();
        RecyclerView list = home.findViewById(R.id.recycle_view);
        assertEquals("Carrots", text(list.getChildAt(0), R.id.change_name));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progress_circul).getVisibility());
    }

    @Test
    public void orderIsStoredOnlyWhenComplete() throws Exception {
        home home = home();
        home.findViewById(R.id.order_now).performClick();
        idle();
        Dialog form = ((oder_now_dilouge) home.getSupportFragmentManager().getFragments().get(0)).getDialog();
        String[] values = {"Asha", "5550100", "Farm road 1", "Rice"};
        // The button is pressed with four, three, two and then one field still empty. Each time,
        // the empty field with the highest index must be flagged and nothing stored; that field is
        // then filled, so the fifth press below has all four.
        for (int i = 3; i >= 0; i--) {
            form.findViewById(R.id.oder_button).performClick();
            assertNotNull(((EditText) form.findViewById(ORDER_FIELDS[i])).getError());
            assertTrue(read(orders, userhelperclass.class).isEmpty());
            ((EditText) form.findViewById(ORDER_FIELDS[i])).setText(values[i]);
        }
        form.findViewById(R.id.oder_button).performClick();
        idle();
        userhelperclass order = read(orders, userhelperclass.class).get(0);
        assertArrayEquals(values, new String[]{order.getUser_oder_name(), order.getPhone(), order.getUser_address(), order.getProduct_name()});
        // The success dialog opens as a child of the order form fragment, not of home.
        assertTrue(home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0) instanceof success_dilouge);
    }

    @Test
    public void contactShowsContactDialog() throws Exception {
        home home = home();
        shadowOf(home).clickMenuItem(R.id.item3);
        idle();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message).contains("+91 5550100123"));
    }

    @Test
    public void logoutButtonAndMenuSignOut() throws Exception {
        // The logout button is found as the second child of the order button's parent, so
        // reordering that layout breaks this lookup.
        home home = home();
        ((ViewGroup) home.findViewById(R.id.order_now).getParent()).getChildAt(1).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(next(home) instanceof MainActivity);

        home = home();
        shadowOf(home).clickMenuItem(R.id.item2);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(next(home) instanceof MainActivity);
    }

    @Test
    public void bottomNavigationOpensItsScreenAndBackExits() throws Exception {
        int[] items = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications};
        Class<?>[] screens = {home.class, MainActivity2.class, profile.class};
        // Turns System.exit into a SecurityException, so an exit ends only the assertion and not
        // the test JVM. checkPermission allows everything else, including removing this manager
        // again in the finally block. The JVM must still allow a security manager to be installed
        // at run time.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            for (int i = 0; i < items.length; i++) {
                // A fresh home is needed each time, because selecting an item finishes the current
                // one.
                home home = home();
                ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(items[i]);
                assertTrue(home.isFinishing());
                assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
            // home() runs when the method reference is built, before assertThrows, so only
            // onBackPressed is inside the checked call.
            assertThrows(SecurityException.class, home()::onBackPressed);
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void dashboardShowsOrdersLive() throws Exception {
        MainActivity2 dashboard = dashboard();
        orders.push().setValue(new userhelperclass("Asha", "5550100", "Farm road 1", "Rice"));
        idle();
        View row = ((RecyclerView) dashboard.findViewById(R.id.oders_list)).getChildAt(0);
        // The expected text fixes which field each view shows: in id order, the product, the name,
        // the address, then the phone.
        assertEquals("Rice|Asha|Farm road 1|5550100", text(row, R.id.oder_id, R.id.oder_phone2, R.id.adress_user, R.id.phone_number));
    }

    private static void pick(file_selector selector, File image) {
        // Goes through the real chooser path: the click must start an ACTION_GET_CONTENT request,
        // and its result is returned as OK carrying a file Uri.
        selector.findViewById(R.id.button_choose_image).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(selector).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void uploadStoresImageAndItsName() throws Exception {
        Field picked = file_selector.class.getDeclaredField("mImageUri");
        picked.setAccessible(true);
        // Passing null as the target works only because mImageUri is static. It is reset here so a
        // Uri picked in an earlier test cannot leak in.
        picked.set(null, null); // as in a new process
        file_selector selector = selector();
        View upload = selector.findViewById(R.id.button_upload);
        EditText name = selector.findViewById(R.id.edit_text_file_name);
        name.setText("Carrots");
        upload.performClick();
        assertEquals("No file is selected", ShadowToast.getTextOfLatestToast());
        pick(selector, new File("/no/such/image.png"));
        upload.performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/no/such/image.png"));

        File image = File.createTempFile("carrots", ".png");
        byte[] bytes = new byte[20000];
        // The last byte differs from the rest, so a copy that drops or zero-fills the end fails
        // the byte comparison below.
        bytes[19999] = 7;
        Files.write(image.toPath(), bytes);
        pick(selector, image);
        name.setText("");
        upload.performClick();
        idle();
        assertNotNull(name.getError());
        assertTrue(read(images, upload.class).isEmpty());
        name.setText("Carrots");
        upload.performClick();
        // The second click lands while the first upload is still running and gets only the
        // progress toast; the single stored row below shows it was ignored.
        upload.performClick();
        assertEquals("Upload in progress.... ", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(100, ((ProgressBar) selector.findViewById(R.id.progress_bar)).getProgress());
        List<upload> stored = read(images, upload.class);
        assertEquals(1, stored.size());
        assertEquals("Carrots", stored.get(0).getMname());
        // The stored URL is parsed back to a file path, and that file must hold exactly the bytes
        // written above.
        assertArrayEquals(bytes, Files.readAllBytes(new File(Uri.parse(stored.get(0).getMimageUrl()).getPath()).toPath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(selector.isFinishing());

        selector.findViewById(R.id.text_view_show_uploads).performClick();
        assertEquals("Carrots", text(((home) next(selector)).findViewById(R.id.recycle_view), R.id.change_name));
    }

    @Test
    public void profileShowsSignedInUserLive() throws Exception {
        home();
        // The profile document is keyed by the signed-in user's uid, and its field names must
        // match the ones the profile screen reads, case included.
        DocumentReference user = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().getCurrentUser().getUid());
        user.set(Map.of("Name", "Asha", "phone", "5550100", "email", "asha@example.com", "Address", "Farm road 1"));
        profile profile = Robolectric.buildActivity(profile.class).setup().get();
        View screen = profile.getWindow().getDecorView();
        assertEquals("Asha|Asha|5550100|asha@example.com|Farm road 1",
                text(screen, R.id.full_name, R.id.name_profil1, R.id.phone_profile4, R.id.Email_profile, R.id.Address_profile3));
        // set replaces the whole document, so the address is gone and its view must turn empty
        // while the name updates.
        user.set(Map.of("Name", "Asha K"));
        assertEquals("Asha K|", text(screen, R.id.full_name, R.id.Address_profile3));

        profile.onBackPressed();
        assertEquals("Returning to home screen", ShadowToast.getTextOfLatestToast());
        // The button that returns home is taken as the last child of the name view's parent.
        ViewGroup layout = (ViewGroup) profile.findViewById(R.id.full_name).getParent();
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertTrue(next(profile) instanceof home);
    }
}
