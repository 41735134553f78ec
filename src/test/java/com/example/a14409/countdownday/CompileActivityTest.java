/*
 * Robolectric tests that drive CompileActivity through its own dialogs, then check what reaches
 * the Compile table and widget.db. Each test opens the screen with a type extra: "0" to create, or
 * "1" together with a CompileData to edit. Rows are tapped through tap and read back with
 * TestSupport.insert. The tests cover a full create, a refused save while a field is empty, an
 * edit that also redraws a linked widget, a delete, and one helper reading its own writes.
 */
package com.example.a14409.countdownday;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.example.a14409.countdownday.db.DBOperateDao;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.widght.MyDayWidget;
import com.example.a14409.countdownday.widght.WidgetBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.example.a14409.countdownday.TestSupport.entry;
import static com.example.a14409.countdownday.TestSupport.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompileActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The DAO's helper is static and outlives a test's application: point it at this one's widget.db.
        new DBOperateDao(app);
    }

    private CompileActivity open(String type, CompileData data) {
        Intent intent = new Intent(app, CompileActivity.class).putExtra("type", type).putExtra("CompileData", data);
        // setup() runs the activity through create, start and resume, so its click listeners are
        // in place when open returns.
        return Robolectric.buildActivity(CompileActivity.class, intent).setup().get();
    }

    /**
     * Taps a row of the screen and returns the dialog it opened.
     */
    private static Dialog tap(CompileActivity activity, int row) {
        activity.findViewById(row).performClick();
        // Idling the main looper runs any posted work, so the dialog the tap opened is showing
        // before it is fetched.
        shadowOf(activity.getMainLooper()).idle();
        // This is the newest dialog shown in the test, so each call must tap exactly the row whose
        // dialog it wants.
        return ShadowDialog.getLatestDialog();
    }

    private static void setTitle(CompileActivity activity, String title) {
        // The headline row opens a dialog with edit_title; its dialog_save button applies the
        // typed title to the screen.
        Dialog dialog = tap(activity, R.id.headline);
        ((EditText) dialog.findViewById(R.id.edit_title)).setText(title);
        dialog.findViewById(R.id.dialog_save).performClick();
    }

    private static String text(CompileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void createsAnEntryFromItsDialogs() {
        CompileActivity activity = open("0", null);
        setTitle(activity, "生日");

        // color3 is the swatch that ends up stored as #EC4A48 in the assertions below.
        tap(activity, R.id.bgcolor).findViewById(R.id.color3).performClick();

        tap(activity, R.id.classify);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping a list row only checks it; the positive button commits the choice, stored as 纪念日
        // for index 3.
        shadowOf(choice).clickOnItem(3);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DatePickerDialog datePicker = (DatePickerDialog) tap(activity, R.id.date);
        // DatePicker months count from 0, so month 5 is June, and the date is stored unpadded as
        // 2030-6-15.
        datePicker.updateDate(2030, 5, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Dialog remind = tap(activity, R.id.remind);
        ((EditText) remind.findViewById(R.id.classify_edit)).setText("2");
        remind.findViewById(R.id.classify_text).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 8:05 is stored unpadded, as 8:5, inside the reminder text.
        timePicker.updateTime(8, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // dialog_classify closes the reminder dialog and keeps the chosen days and time.
        remind.findViewById(R.id.dialog_classify).performClick();

        ((Switch) activity.findViewById(R.id.switch_compile)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edit_import)).setText("买蛋糕");
        activity.findViewById(R.id.head_save).performClick();

        // A finishing activity shows that the save passed its checks and closed the screen.
        assertTrue(activity.isFinishing());
        // With no entries to add, insert just reads back the table's rows.
        List<CompileData> rows = insert(app);
        assertEquals(1, rows.size());
        CompileData row = rows.get(0);
        assertEquals("生日", row.headline);
        assertEquals("#EC4A48", row.bgcolor);
        assertEquals("纪念日", row.type);
        assertEquals("2030-6-15", row.date);
        assertEquals("于2天后8:5提醒", row.remind);
        assertEquals("1", row.stick);
        assertEquals("买蛋糕", row.remark);
    }

    @Test
    public void savesNothingWhileAFieldIsEmpty() {
        // Only title and remark are filled, so colour, type, date and reminder stay empty and the
        // save must be refused.
        CompileActivity activity = open("0", null);
        setTitle(activity, "生日");
        ((EditText) activity.findViewById(R.id.edit_import)).setText("买蛋糕");

        activity.findViewById(R.id.head_save).performClick();

        assertEquals("请确保数据都填写了哦", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(insert(app).isEmpty());
    }

    @Test
    public void editsAnEntryAndRedrawsTheWidgetsShowingIt() {
        // The remark 考试备注 checked below comes from this stored entry.
        CompileData stored = insert(app, entry("考试", "2030-1-1", "0", "#039BE5")).get(0);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        // Registers a widget of this provider, then links it to the stored entry by compileid in
        // widget.db.
        int widgetId = widgets.createWidget(MyDayWidget.class, R.layout.recycler_widget_item);
        DBOperateDao.getInstance(app).addWidgetData(new WidgetBean(widgetId, stored.compileid, stored.headline, stored.bgcolor, stored.date));

        CompileActivity activity = open("1", stored);
        assertEquals("考试", text(activity, R.id.compile_headline));
        assertEquals("2030-1-1", text(activity, R.id.compile_date));
        assertEquals("考试备注", text(activity, R.id.edit_import));
        // The delete row is visible only in edit mode.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deleted_data).getVisibility());

        setTitle(activity, "期末考试");
        activity.findViewById(R.id.head_save).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("期末考试", insert(app).get(0).headline);
        // Saving has to update both the widget's row and its drawn views, so both are checked.
        assertEquals("期末考试", DBOperateDao.getInstance(app).queryWidgetData(widgetId).getTitle());
        assertEquals("期末考试", ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void deletesAnEntry() {
        CompileData stored = insert(app, entry("考试", "2030-1-1", "0", "#039BE5")).get(0);
        CompileActivity activity = open("1", stored);

        // Deleting closes the screen and leaves the table empty.
        activity.findViewById(R.id.deleted_data).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(insert(app).isEmpty());
    }

    @Test
    public void oneHelperReadsItsRowsAgainAfterWritingThem() {
        // A single SQLCreate handles the insert, the list, the update and the single read, so the
        // helper must return its own latest writes.
        SQLCreate sqlCreate = new SQLCreate(app, "Compile");
        sqlCreate.Insert(entry("考试", "2020-1-1", "0", "#039BE5"));
        // The list read supplies the compileid that insert assigned, which the update and
        // queryData then use.
        CompileData row = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "").get(0);
        row.headline = "期末考试";
        sqlCreate.updateCompileData(row);

        assertEquals("期末考试", sqlCreate.queryData(row.compileid).headline);
    }
}
