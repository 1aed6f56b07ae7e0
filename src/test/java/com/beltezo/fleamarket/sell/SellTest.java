package com.beltezo.fleamarket.sell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltezo.fleamarket.AppTestCase;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.ui.activity.EquipmentTypeSelectListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.MainActivity;
import com.beltezo.fleamarket.mvp.ui.activity.SellApplyActivity;
import com.beltezo.fleamarket.mvp.ui.activity.location.CitySelectListActivity;
import com.beltezo.fleamarket.mvp.ui.activity.location.ProvinceSelectListActivity;
import com.beltezo.fleamarket.mvp.ui.fragment.SellFragment;
import com.beltezo.fleamarket.mvp.ui.view.dialog.CSChatDialog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.host.AppHost;
import standin.server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sell tab, detailed publishing, photos picked on the device and uploaded, listings published. */
public class SellTest extends AppTestCase {

    /**
     * Eleven digits, the length the submit button waits for.
     */
    private static final String PHONE = "13800000002";
    /** How many listings the seed account had when the sell tab opened. */
    private int mineBefore;

    @Test
    public void quickPublishUploadsEachPickedPhotoAndPublishesTheirKeys() throws IOException {
        View sell = openSellTab();
        assertTrue(AppHost.visibleTexts((Activity) sell.getContext()).contains("发布设备收费吗？"));
        // id_button2 opens the chat dialog, which is dismissed before the form is filled.
        sell.findViewById(R.id.id_button2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CSChatDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Two files that differ in size and colour, so their uploaded bytes differ.
        devicePhotos(2);
        ((EditText) sell.findViewById(R.id.id_common_edittext1)).setText(PHONE);
        // The selection is read from the picker's result; the grid then holds two photos plus the
        // add cell.
        List<LocalMedia> picked = pickPhotos(grid(sell), 2);
        // Tapping a photo cell at position 1 opens the external preview. The test keeps using the
        // sell view afterwards.
        grid(sell).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppHost.next(WAIT) instanceof PictureExternalPreviewActivity);

        sell.findViewById(R.id.id_button1).performClick();
        Store.Listing listing = awaitListing();
        assertEquals("0", listing.status);
        assertEquals(PHONE, listing.mobile);
        // equipmentPic joins one key per photo with commas, in pick order, so key i belongs to
        // picked photo i.
        String[] keys = listing.equipmentPic.split(",");
        assertEquals(2, keys.length);
        for (int i = 0; i < 2; i++) {
            // The bytes compared are those of the compressed file, not the original PNG. They must
            // match both the stored file and what the image URL serves.
            byte[] sent = Files.readAllBytes(new File(picked.get(i).getCompressPath()).toPath());
            assertArrayEquals(sent, server.store().file(keys[i]).bytes);
            assertArrayEquals(sent, fetch(server.imagePrefix() + keys[i]));
        }
        // One upload-token request per photo.
        assertEquals(2, Collections.frequency(server.requests(), "POST /roleClientEquipmentInfoController/getQiniuUpToken"));

        confirm(awaitSuccessDialog());
        // Confirming the success dialog clears the phone field and leaves only the add cell in the
        // grid.
        assertEquals("", ((EditText) sell.findViewById(R.id.id_common_edittext1)).getText().toString());
        assertEquals(1, grid(sell).getAdapter().getItemCount());
    }

    @Test
    public void submitNeedsElevenDigitsAndWithoutPhotosPublishesThePhoneAlone() {
        View sell = openSellTab();
        EditText phone = sell.findViewById(R.id.id_common_edittext1);
        // Ten digits keep the button disabled; eleven enable it.
        phone.setText("1380000000");
        assertFalse(sell.findViewById(R.id.id_button1).isEnabled());
        phone.setText(PHONE);
        assertTrue(sell.findViewById(R.id.id_button1).isEnabled());

        sell.findViewById(R.id.id_button1).performClick();
        Store.Listing listing = awaitListing();
        assertEquals(PHONE, listing.mobile);
        assertNull(listing.equipmentPic);
        // The log has no entry that is exactly "POST /", so nothing was posted to the server's
        // root path.
        assertFalse(server.requests().contains("POST /"));
        awaitSuccessDialog();
    }

    @Test
    public void aFailedUploadShowsItsMessageAndPublishesNothing() {
        // This is set before the tab opens, so it is already in place when the upload runs.
        server.fail("", "upload refused");
        View sell = openSellTab();
        devicePhotos(1);
        ((EditText) sell.findViewById(R.id.id_common_edittext1)).setText(PHONE);
        pickPhotos(grid(sell), 1);

        sell.findViewById(R.id.id_button1).performClick();
        AppHost.waitUntil(() -> sell.getContext().getString(R.string.qiniu_upload_file_failed).equals(latestToast()), WAIT);
        // A second more passes, so a late publish would show up before the count is checked.
        AppHost.runFor(1000);
        assertEquals(mineBefore, server.store().listingsOf(SEED_MOBILE).size());
        // No file reached the store either.
        assertTrue(server.store().files().isEmpty());
    }

    @Test
    public void detailedPublishSendsEachFieldToItsPlace() throws IOException {
        View sell = openSellTab();
        // id_common_text2 opens the detailed apply screen, created here by AppHost.next.
        sell.findViewById(R.id.id_common_text2).performClick();
        SellApplyActivity apply = (SellApplyActivity) AppHost.next(WAIT);

        apply.findViewById(R.id.id_common_edittext1).performClick();
        Activity types = AppHost.next(WAIT);
        assertTrue(types instanceof EquipmentTypeSelectListActivity);
        clickRow(types, 1);
        // The type list's result goes back to the apply screen. mTypeId reads as 0 if the extra is
        // missing, and no type in the store would match it.
        deliver(apply, types);
        int typeId = shadowOf(types).getResultIntent().getIntExtra("mTypeId", 0);
        String typeName = ((TextView) apply.findViewById(R.id.id_common_edittext1)).getText().toString();
        // The type name shown on the apply screen must belong to the returned id in the server's
        // types.
        assertTrue(server.store().types().stream().anyMatch(t -> t.id == typeId && t.typeName.equals(typeName)));

        apply.findViewById(R.id.id_common_edittext2).performClick();
        ProvinceSelectListActivity provinces = (ProvinceSelectListActivity) AppHost.next(WAIT);
        clickRow(provinces, 0);
        CitySelectListActivity cities = (CitySelectListActivity) AppHost.next(WAIT);
        clickRow(cities, 0);
        // The order matters: the province list must be finishing when its result is delivered, and
        // that happens only after it has received the city list's result.
        deliver(provinces, cities);
        deliver(apply, provinces);
        // Province and city names travel as extras; the listing stores them joined with "/".
        Intent region = shadowOf(provinces).getResultIntent();

        ((EditText) apply.findViewById(R.id.id_common_edittext3)).setText("徐工XE60挖掘机");
        ((EditText) apply.findViewById(R.id.id_common_edittext4)).setText("12.5");
        ((EditText) apply.findViewById(R.id.id_common_edittext5)).setText("赵师傅");
        ((EditText) apply.findViewById(R.id.id_common_edittext8)).setText("车况良好");
        devicePhotos(1);
        List<LocalMedia> picked = pickPhotos(grid(apply), 1);
        ((EditText) apply.findViewById(R.id.id_common_edittext6)).setText(PHONE);
        assertTrue(apply.findViewById(R.id.id_common_button).isEnabled());

        apply.findViewById(R.id.id_common_button).performClick();
        Store.Listing l = awaitListing();
        assertEquals("徐工XE60挖掘机", l.equipmentName);
        // No production time is entered, so it stays null.
        assertNull(l.productiveTime);
        assertEquals(String.valueOf(typeId), l.equipmentType);
        assertEquals(region.getStringExtra("mProvinceName") + "/" + region.getStringExtra("mCityName"), l.provinceAndCity);
        assertEquals("12.5", l.price);
        assertEquals("赵师傅", l.linkman);
        assertEquals(PHONE, l.mobile);
        assertEquals("车况良好", l.detail);
        assertEquals("0", l.status);
        // With a single photo, equipmentPic is one key with no comma.
        assertArrayEquals(Files.readAllBytes(new File(picked.get(0).getCompressPath()).toPath()),
                server.store().file(l.equipmentPic).bytes);

        confirm(awaitSuccessDialog());
        // Confirming the success dialog finishes the apply screen.
        assertTrue(apply.isFinishing());
    }

    /** Logs in, opens the sell tab once its steps have loaded and returns the tab's view. */
    private View openSellTab() {
        MainActivity main = (MainActivity) startLoggedIn(SEED_MOBILE);
        // The count is taken after login and before the tab opens, so only listings published
        // during the test raise it.
        mineBefore = server.store().listingsOf(SEED_MOBILE).size();
        main.findViewById(R.id.id_main_tab3).performClick();
        AppHost.idle();
        View sell = null;
        // If no SellFragment is found, sell stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SellFragment) sell = f.getView();
        }
        RecyclerView steps = sell.findViewById(R.id.id_common_recycleview1);
        // The tab's step list fills asynchronously; this waits for at least one row.
        AppHost.waitUntil(() -> steps.getAdapter().getItemCount() > 0, WAIT);
        return sell;
    }

    private static RecyclerView grid(View screen) {
        return screen.findViewById(R.id.recycler);
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.recycler);
    }

    /** Image files in the device's public Pictures folder, each with its own content. */
    private static void devicePhotos(int count) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            // Width 40 + i and the colour make each file unique: for example, i = 0 gives 40×30
            // red and i = 1 gives 41×30 blue.
            Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // Wrapped as unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Scrolls the grid's add cell into view as a user would, checks that it is shown whole on the
     * screen, taps it, ticks the first count images in the picker and confirms.
     */
    private static List<LocalMedia> pickPhotos(RecyclerView grid, int count) {
        Activity caller = (Activity) grid.getContext();
        AppHost.idle();
        // The last adapter position is the add cell, because photo cells come before it.
        View add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
        // The true flag asks for an immediate scroll rather than an animated one, so the bounds
        // check below sees the final position.
        add.requestRectangleOnScreen(new Rect(0, 0, add.getWidth(), add.getHeight()), true);
        AppHost.idle();
        Rect shown = new Rect();
        // The cell must be laid out and fully visible: its visible height must equal its full
        // height.
        assertTrue(add.getHeight() > 0 && add.getGlobalVisibleRect(shown) && shown.height() == add.getHeight());
        add.performClick();
        PictureSelectorActivity picker = (PictureSelectorActivity) AppHost.next(WAIT);
        // This ticks the first count entries in the picker's own order.
        for (int i = 0; i < count; i++) picker.toggle(i);
        picker.confirm();
        // The selection is copied so the returned list is independent of the result intent.
        List<LocalMedia> picked = new ArrayList<>(
                (List<LocalMedia>) shadowOf(picker).getResultIntent().getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION));
        deliver(caller, picker);
        // count + 1 assumes the grid held only the add cell before picking.
        assertEquals(count + 1, grid.getAdapter().getItemCount());
        return picked;
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    private static void deliver(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished activity's start intent is passed back, along with its result code and
        // data.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idle();
    }

    private static void clickRow(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.id_common_recycleview);
        // This waits until the list has its adapter, enough rows and a laid-out view holder at
        // that position.
        AppHost.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position
                && rows.findViewHolderForAdapterPosition(position) != null, WAIT);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    /** The listing the seed account has just published. */
    private Store.Listing awaitListing() {
        AppHost.waitUntil(() -> server.store().listingsOf(SEED_MOBILE).size() > mineBefore, WAIT);
        List<Store.Listing> mine = server.store().listingsOf(SEED_MOBILE);
        // The newest listing is taken as the last one in the store's list for the account.
        return mine.get(mine.size() - 1);
    }

    private static SweetAlertDialog awaitSuccessDialog() {
        // A one-slot array lets the lambda hand the found dialog back; the last matching success
        // dialog wins.
        SweetAlertDialog[] shown = new SweetAlertDialog[1];
        AppHost.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof SweetAlertDialog && d.isShowing()
                        && ((SweetAlertDialog) d).getAlerType() == SweetAlertDialog.SUCCESS_TYPE) shown[0] = (SweetAlertDialog) d;
            }
            return shown[0] != null;
        }, WAIT);
        return shown[0];
    }

    private static void confirm(Dialog dialog) {
        // The confirm button's id comes from the SweetAlert library's own resources.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // This reads in 4096-byte chunks until read returns end of stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
