/*
 * Maps AnoEscalaVenc objects to and from a SQLite table with three columns: a row id, an integer
 * tabela_atualizada value and a text year. toValues turns an object into ContentValues for insert,
 * and insert stores the row and writes the new row id back into the object. The two query methods
 * read rows back sorted by year, either all rows or only those matching a caller's WHERE clause.
 * SQL_CREATE_ENTRIES and SQL_DELETE_ENTRIES are run by the database helper, so the table must have
 * been created before any query or insert.
 */
package br.gov.mg.fazenda.ipvamobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import br.gov.mg.fazenda.ipvamobile.model.AnoEscalaVenc;

import java.util.ArrayList;

public class AnoEscalaVencimentoContract {

	private static final String TEXT_TYPE = " TEXT";
	private static final String INTEGER_TYPE = " INTEGER";
	private static final String COMMA_SEP = ",";
	/**
	 * Builds "CREATE TABLE IF NOT EXISTS anoEscalaVencimento (_id INTEGER PRIMARY
	 * KEY,tabela_atualizada INTEGER,ano TEXT )". IF NOT EXISTS makes a repeated run a no-op rather
	 * than an error. Because _id is INTEGER PRIMARY KEY it stands for the SQLite rowid, so an
	 * insert that leaves _id out gets a new id assigned.
	 */
	public static final String SQL_CREATE_ENTRIES =
			"CREATE TABLE IF NOT EXISTS " + AnoEscalaVencimentoEntry.NOME_TABELA + " (" +
					AnoEscalaVencimentoEntry._ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
					AnoEscalaVencimentoEntry.COLUNA_TABELA_ATUALIZADA + INTEGER_TYPE + COMMA_SEP +

					AnoEscalaVencimentoEntry.COLUNA_ANO + TEXT_TYPE + " )";

	/**
	 * IF EXISTS keeps the drop from failing when the table was never created.
	 */
	public static final String SQL_DELETE_ENTRIES =
			"DROP TABLE IF EXISTS " + AnoEscalaVencimentoEntry.NOME_TABELA;

	/**
	 * _ID is left out when codigo is null, so SQLite assigns the row id on insert; when codigo is
	 * set, the insert uses that exact id instead.
	 */
	public static ContentValues toValues(AnoEscalaVenc ano){

		ContentValues values = new ContentValues();
		if (ano.getCodigo() != null) {
			values.put(AnoEscalaVencimentoEntry._ID, ano.getCodigo());
		}
		values.put(AnoEscalaVencimentoEntry.COLUNA_ANO, ano.getAno());
		values.put(AnoEscalaVencimentoEntry.COLUNA_TABELA_ATUALIZADA,ano.getTabelaAtualizada());

		return values;
	}

	/**
	 * Returns every row, with no WHERE clause, sorted by ano ascending. Because ano is TEXT the
	 * order is by text, so "2019" comes before "2020". The list is empty, not null, when the table
	 * has no rows.
	 */
	public static ArrayList<AnoEscalaVenc> query(SQLiteDatabase db){
		String[] projection = {
				AnoEscalaVencimentoEntry._ID,
				AnoEscalaVencimentoEntry.COLUNA_TABELA_ATUALIZADA,
				AnoEscalaVencimentoEntry.COLUNA_ANO
		};

		String sortOrder =
				AnoEscalaVencimentoEntry.COLUNA_ANO + " ";

		Cursor c = db.query(
				AnoEscalaVencimentoEntry.NOME_TABELA,  // Tabela onde a query será executada
				projection,                               // Colunas a serem retornadas
				null,                                     // Colunas servem para a clausula WHERE
				null,                                     // Valores a serem comparados na clausula WHERE
				null,                                     // Deixe null para não agrupar as colunas
				null,                                     // Não filtre por grupo de colunas
				sortOrder                                 // Ordenação
		);

		ArrayList<AnoEscalaVenc> retorno = new ArrayList<>();

		// The cursor starts before the first row, so moveToNext visits each row once and stops
		// after the last. getColumnIndexOrThrow fails if a column is dropped from the projection
		// above.
		while(c.moveToNext()) {
			AnoEscalaVenc ano = new AnoEscalaVenc();
			ano.setCodigo(c.getInt(c.getColumnIndexOrThrow(AnoEscalaVencimentoEntry._ID)));
			ano.setTabelaAtualizada(c.getInt(c.getColumnIndexOrThrow(AnoEscalaVencimentoEntry.COLUNA_TABELA_ATUALIZADA)));
			ano.setAno(c.getString(c.getColumnIndexOrThrow(AnoEscalaVencimentoEntry.COLUNA_ANO)));

			retorno.add(ano);
		}

		// The objects already hold the values read, so the cursor can be closed before the list is
		// returned.
		c.close();

		return retorno;

	}

	/**
	 * Uses the same mapping as query(db), filtered by a WHERE clause whose ? placeholders are
	 * bound in order from selectionArgs, e.g. selection "ano = ?" with ["2020"]. selectionArgs
	 * must not be null, because toArray is called on it directly; pass an empty list when
	 * selection has no placeholders.
	 */
	public static ArrayList<AnoEscalaVenc> query(SQLiteDatabase db, String selection, ArrayList<String> selectionArgs){
		String[] projection = {
				AnoEscalaVencimentoEntry._ID,
				AnoEscalaVencimentoEntry.COLUNA_TABELA_ATUALIZADA,
				AnoEscalaVencimentoEntry.COLUNA_ANO
		};

		String sortOrder =
				AnoEscalaVencimentoEntry.COLUNA_ANO + " ";

		Cursor c = db.query(
				AnoEscalaVencimentoEntry.NOME_TABELA,  // Tabela onde a query será executada
				projection,                               // Colunas a serem retornadas
				selection,                                    // Colunas servem para a clausula WHERE
				selectionArgs.toArray(new String[selectionArgs.size()]),                                    // Valores a serem comparados na clausula WHERE
				null,                                     // Deixe null para não agrupar as colunas
				null,                                     // Não filtre por grupo de colunas
				sortOrder                                 // Ordenação
		);

		ArrayList<AnoEscalaVenc> retorno = new ArrayList<>();

		while(c.moveToNext()) {
			AnoEscalaVenc ano = new AnoEscalaVenc();
			ano.setCodigo(c.getInt(c.getColumnIndexOrThrow(AnoEscalaVencimentoEntry._ID)));
			ano.setTabelaAtualizada(c.getInt(c.getColumnIndexOrThrow(AnoEscalaVencimentoEntry.COLUNA_TABELA_ATUALIZADA)));
			ano.setAno(c.getString(c.getColumnIndexOrThrow(AnoEscalaVencimentoEntry.COLUNA_ANO)));

			retorno.add(ano);
		}

		c.close();

		return retorno;

	}

	/**
	 * Returns the same object with codigo set to the new row id. SQLiteDatabase.insert returns -1
	 * on failure, such as a clashing preset _id, so codigo then becomes -1.
	 */
	public static AnoEscalaVenc insert(SQLiteDatabase db, AnoEscalaVenc pAno) {
		ContentValues values = toValues(pAno);

		long newRowId = db.insert(AnoEscalaVencimentoEntry.NOME_TABELA, null, values);
		pAno.setCodigo((int) newRowId);
		return pAno;
	}

	/**
	 * _ID comes from BaseColumns, so the id column is named _id.
	 */
	public static abstract class AnoEscalaVencimentoEntry implements BaseColumns {
		public static final String NOME_TABELA = "anoEscalaVencimento";

		public static final String COLUNA_TABELA_ATUALIZADA = "tabela_atualizada";
		public static final String COLUNA_ANO = "ano";
	}
}
