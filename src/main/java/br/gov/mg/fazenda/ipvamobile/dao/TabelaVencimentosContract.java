/*
 * Maps VencimentoPlacaPeriodo objects to and from a SQLite table keyed by row id, which holds a
 * plate ending and three text columns named for January, February and March. toValues builds the
 * ContentValues that insert stores, and insert writes the new row id back into the object. query
 * reads the matching rows back as new objects, sorted by plate ending.
 */
package br.gov.mg.fazenda.ipvamobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import br.gov.mg.fazenda.ipvamobile.model.VencimentoPlacaPeriodo;

import java.util.ArrayList;

public class TabelaVencimentosContract {

	private static final String TEXT_TYPE = " TEXT";
	private static final String COMMA_SEP = ",";
	/**
	 * Unlike the other tables' statements, this one has no IF NOT EXISTS, so running it while the
	 * table already exists throws an SQLException.
	 */
	public static final String SQL_CREATE_ENTRIES =
			"CREATE TABLE " + TabelaVencimentosEntry.TABLE_NAME + " (" +
					TabelaVencimentosEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
					TabelaVencimentosEntry.COLUMN_PLATE_ENDING + TEXT_TYPE + COMMA_SEP +
					TabelaVencimentosEntry.COLUMN_PAYMENT_JAN + TEXT_TYPE + COMMA_SEP +

					TabelaVencimentosEntry.COLUMN_PAYMENT_FEV + TEXT_TYPE + COMMA_SEP +
					TabelaVencimentosEntry.COLUMN_PAYMENT_MAR + TEXT_TYPE + " )";

	public static final String SQL_DELETE_ENTRIES =
			"DROP TABLE IF EXISTS " + TabelaVencimentosEntry.TABLE_NAME;

	/**
	 * The private constructor means the class is only a holder of static members.
	 */
	private TabelaVencimentosContract() {}

	/**
	 * _ID is written only when codigo is non-null, so a null codigo lets SQLite assign the id on
	 * insert. A null getter value is stored as NULL in its column.
	 */
	public static ContentValues toValues(VencimentoPlacaPeriodo vencimentos){

		ContentValues values = new ContentValues();
		if (vencimentos.getCodigo() != null) {
			values.put(TabelaVencimentosEntry._ID, vencimentos.getCodigo());
		}
		values.put(TabelaVencimentosEntry.COLUMN_PLATE_ENDING, vencimentos.getFinalPlaca());
		values.put(TabelaVencimentosEntry.COLUMN_PAYMENT_JAN, vencimentos.getJan());
		values.put(TabelaVencimentosEntry.COLUMN_PAYMENT_FEV, vencimentos.getFev());
		values.put(TabelaVencimentosEntry.COLUMN_PAYMENT_MAR, vencimentos.getMar());


		return values;
	}

	/**
	 * Returns rows matching selection, sorted by final_placa as text, so "10" sorts before "2".
	 * selectionArgs must be non-null and supply one value for each ? in selection, in order. An
	 * empty list comes back when nothing matches.
	 */
	public static ArrayList<VencimentoPlacaPeriodo> query(SQLiteDatabase db, String selection, ArrayList<String> selectionArgs){
		String[] projection = {
				TabelaVencimentosEntry._ID,
				TabelaVencimentosEntry.COLUMN_PLATE_ENDING,
				TabelaVencimentosEntry.COLUMN_PAYMENT_JAN,
				TabelaVencimentosEntry.COLUMN_PAYMENT_FEV,
				TabelaVencimentosEntry.COLUMN_PAYMENT_MAR
		};

		String sortOrder =
				TabelaVencimentosEntry.COLUMN_PLATE_ENDING + " ";

		Cursor c = db.query(
				TabelaVencimentosEntry.TABLE_NAME,  // Tabela onde a query será executada
				projection,                               // Colunas a serem retornadas
				selection,                                    // Colunas servem para a clausula WHERE
				selectionArgs.toArray(new String[selectionArgs.size()]),                                    // Valores a serem comparados na clausula WHERE
				null,                                     // Deixe null para não agrupar as colunas
				null,                                     // Não filtre por grupo de colunas
				sortOrder                                 // Ordenação
		);
		ArrayList<VencimentoPlacaPeriodo> retorno = new ArrayList<>();

		// Each row becomes a new object whose codigo is the row's _id. getColumnIndexOrThrow fails
		// if a column is missing from the projection.
		while(c.moveToNext()) {
			VencimentoPlacaPeriodo vencimentos = new VencimentoPlacaPeriodo();
			vencimentos.setCodigo(c.getInt(c.getColumnIndexOrThrow(TabelaVencimentosEntry._ID)));
			vencimentos.setFinalPlaca(c.getString(c.getColumnIndexOrThrow(TabelaVencimentosEntry.COLUMN_PLATE_ENDING)));
			vencimentos.setJan(c.getString(c.getColumnIndexOrThrow(TabelaVencimentosEntry.COLUMN_PAYMENT_JAN)));
			vencimentos.setFev(c.getString(c.getColumnIndexOrThrow(TabelaVencimentosEntry.COLUMN_PAYMENT_FEV)));
			vencimentos.setMar(c.getString(c.getColumnIndexOrThrow(TabelaVencimentosEntry.COLUMN_PAYMENT_MAR)));

			retorno.add(vencimentos);
		}

		// The values were already copied into the objects, so the cursor is closed before the list
		// is returned.
		c.close();

		return retorno;

	}

	/**
	 * Returns pVencimentos with codigo set to the new row id, or to -1 when SQLiteDatabase.insert
	 * fails.
	 */
	public static VencimentoPlacaPeriodo insert(SQLiteDatabase db, VencimentoPlacaPeriodo pVencimentos) {
		ContentValues values = toValues(pVencimentos);

		long newRowId = db.insert(TabelaVencimentosEntry.TABLE_NAME, null, values);
		pVencimentos.setCodigo((int) newRowId);
		return pVencimentos;
	}

	/**
	 * The constants here are the single source of the table and column names used in create, query
	 * and toValues.
	 */
	public static abstract class TabelaVencimentosEntry implements BaseColumns {
		public static final String TABLE_NAME = "tabela_vencimentos";
		public static final String COLUMN_PLATE_ENDING = "final_placa";
		public static final String COLUMN_PAYMENT_JAN = "janeiro";
		public static final String COLUMN_PAYMENT_FEV = "fevereiro";
		public static final String COLUMN_PAYMENT_MAR = "marco";
	}
}
