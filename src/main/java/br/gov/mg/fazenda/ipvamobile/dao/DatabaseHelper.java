/*
 * Opens the IPVAMOBILE SQLite database at schema version 10. On the first open it creates the
 * vehicle and year tables, and on any version change, up or down, it drops both tables and
 * recreates them empty, so stored rows are lost.
 */
package br.gov.mg.fazenda.ipvamobile.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 10;
    private static final String DATABASE_NAME = "IPVAMOBILE";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(VeiculoContract.SQL_CREATE_ENTRIES);
        db.execSQL(AnoEscalaVencimentoContract.SQL_CREATE_ENTRIES);
    }
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(VeiculoContract.SQL_DELETE_ENTRIES);
        db.execSQL(AnoEscalaVencimentoContract.SQL_DELETE_ENTRIES);
        onCreate(db);
    }
    /**
     * Sending downgrades to onUpgrade replaces SQLiteOpenHelper's default downgrade, which throws
     * when the stored version is higher.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
