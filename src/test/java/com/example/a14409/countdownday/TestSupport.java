package com.example.a14409.countdownday;

import android.content.Context;
import android.os.Looper;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entries stored through the app's own SQLCreate, and waiting for work of other threads.
 */
public class TestSupport {

    public static CompileData entry(String headline, String date, String stick, String bgcolor) {
        CompileData data = new CompileData();
        data.headline = headline;
        data.type = "生活";
        data.bgcolor = bgcolor;
        data.date = date;
        data.stick = stick;
        data.remind = "";
        data.remark = headline + "备注";
        return data;
    }

    /**
     * Stores the entries and returns every row as the main screen reads them.
     */
    public static List<CompileData> insert(Context context, CompileData... entries) {
        SQLCreate sqlCreate = new SQLCreate(context, "Compile");
        for (CompileData entry : entries) {
            sqlCreate.Insert(entry);
        }
        return SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(context, "Compile"), "", "");
    }

    /**
     * Runs the main looper until the condition holds, for results posted from other threads.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
