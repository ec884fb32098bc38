/*
 * Maps Veiculo objects to and from the veiculo SQLite table, whose fifteen columns hold the row
 * id, identifying texts, a notification flag, two year fields and five vencimento text columns.
 * toValues is the one object-to-column mapping, and both insert and update use it. The three read
 * methods repeat the same projection and column-to-setter loop. A new column therefore has to be
 * added to SQL_CREATE_ENTRIES, VeiculoEntry, toValues and every projection and read loop together,
 * and the database version raised so that existing tables are recreated. delete removes rows by
 * renavam, while update matches a row by _ID.
 */
package br.gov.mg.fazenda.ipvamobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import br.gov.mg.fazenda.ipvamobile.model.Veiculo;

import java.util.ArrayList;

public class VeiculoContract {

    private static final String TIPO_TEXTO = " TEXT";
    private static final String TIPO_INTEIRO = " INTEGER";
    private static final String VIRGULA = ",";

    /**
     * Produces CREATE TABLE IF NOT EXISTS veiculo with _id INTEGER PRIMARY KEY followed by
     * fourteen data columns. recebe_notificacao, ano and ano_exercicio are INTEGER and the rest
     * are TEXT. No column is UNIQUE, so two rows may share a renavam or placa, which is why delete
     * can remove more than one row.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE IF NOT EXISTS " + VeiculoEntry.NOME_TABELA + " (" +
                    VeiculoEntry._ID + TIPO_INTEIRO + " PRIMARY KEY" + VIRGULA +

                    VeiculoEntry.COLUNA_NOME + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_RENAVAM + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO + TIPO_INTEIRO + VIRGULA +

                    VeiculoEntry.COLUNA_PLACA + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_CHASSI + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_ANO + TIPO_INTEIRO + VIRGULA +

                    VeiculoEntry.COLUNA_MODELO + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_MARCA + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_ANO_EXERCICIO + TIPO_INTEIRO + VIRGULA +

                    VeiculoEntry.COLUNA_VENC_COTA_UNICA + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_VENC_TAXA_LIC + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_VENC_1_PARCELA + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_VENC_2_PARCELA + TIPO_TEXTO + VIRGULA +
                    VeiculoEntry.COLUNA_VENC_3_PARCELA + TIPO_TEXTO + " )";

    /**
     * IF EXISTS lets this run on a database where the table was never created.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + VeiculoEntry.NOME_TABELA;

    /**
     * The private constructor means the class is only a holder of static members.
     */
    private VeiculoContract() {
    }

    /**
     * Copies every field except a null codigo. A non-null codigo writes _id, so update keeps the
     * same key and insert uses that id instead of a new one. A getter that returns null stores
     * NULL in its column.
     */
    public static ContentValues toValues(Veiculo veiculo) {

        ContentValues values = new ContentValues();
        if (veiculo.getCodigo() != null) {
            values.put(VeiculoEntry._ID, veiculo.getCodigo());
        }
        values.put(VeiculoEntry.COLUNA_NOME, veiculo.getNome());
        values.put(VeiculoEntry.COLUNA_RENAVAM, veiculo.getRenavam());
        values.put(VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO, veiculo.getRecebeNotificacao());

        values.put(VeiculoEntry.COLUNA_PLACA, veiculo.getPlaca());
        values.put(VeiculoEntry.COLUNA_CHASSI, veiculo.getChassi());
        values.put(VeiculoEntry.COLUNA_ANO, veiculo.getAno());

        values.put(VeiculoEntry.COLUNA_MODELO, veiculo.getModelo());
        values.put(VeiculoEntry.COLUNA_MARCA, veiculo.getMarca());
        values.put(VeiculoEntry.COLUNA_ANO_EXERCICIO, veiculo.getAnoExercicio());

        values.put(VeiculoEntry.COLUNA_VENC_COTA_UNICA, veiculo.getVencCotaUnica());
        values.put(VeiculoEntry.COLUNA_VENC_TAXA_LIC, veiculo.getVencTaxaLicenc());
        values.put(VeiculoEntry.COLUNA_VENC_1_PARCELA, veiculo.getVenc1Parc());
        values.put(VeiculoEntry.COLUNA_VENC_2_PARCELA, veiculo.getVenc2Parc());
        values.put(VeiculoEntry.COLUNA_VENC_3_PARCELA, veiculo.getVenc3Parc());

        return values;
    }

    /**
     * Returns vehicles matching selection, sorted by nome. A null selection means no WHERE clause,
     * so query(db, null, null) returns every vehicle.
     */
    public static ArrayList<Veiculo> query(SQLiteDatabase db, String selection, ArrayList<String> selectionArgs) {
        String[] projection = {
                VeiculoEntry._ID,
                VeiculoEntry.COLUNA_NOME,
                VeiculoEntry.COLUNA_RENAVAM,
                VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO,

                VeiculoEntry.COLUNA_PLACA,
                VeiculoEntry.COLUNA_CHASSI,
                VeiculoEntry.COLUNA_ANO,

                VeiculoEntry.COLUNA_MODELO,
                VeiculoEntry.COLUNA_MARCA,
                VeiculoEntry.COLUNA_ANO_EXERCICIO,

                VeiculoEntry.COLUNA_VENC_COTA_UNICA,
                VeiculoEntry.COLUNA_VENC_TAXA_LIC,
                VeiculoEntry.COLUNA_VENC_1_PARCELA,
                VeiculoEntry.COLUNA_VENC_2_PARCELA,
                VeiculoEntry.COLUNA_VENC_3_PARCELA
        };

        // The trailing space has no effect; with no direction given, SQLite sorts ascending.
        String sortOrder =
                VeiculoEntry.COLUNA_NOME + " ";

        // Needed because toArray is called on the list below; without this, a null list would
        // throw a NullPointerException.
        if(selectionArgs == null){
            selectionArgs = new ArrayList<>();
        }

        Cursor c = db.query(
                VeiculoEntry.NOME_TABELA,  // Tabela onde a query será executada
                projection,                               // Colunas a serem retornadas
                selection,                                    // Colunas servem para a clausula WHERE
                selectionArgs.toArray(new String[selectionArgs.size()]),                                    // Valores a serem comparados na clausula WHERE
                null,                                     // Deixe null para não agrupar as colunas
                null,                                     // Não filtre por grupo de colunas
                sortOrder                                 // Ordenação
        );

        ArrayList<Veiculo> retorno = new ArrayList<>();

        // Each row becomes a new Veiculo. getColumnIndexOrThrow throws if a column is missing from
        // the projection above.
        while (c.moveToNext()) {
            Veiculo veiculo = new Veiculo();
            veiculo.setCodigo(c.getInt(c.getColumnIndexOrThrow(VeiculoEntry._ID)));
            veiculo.setNome(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_NOME)));
            veiculo.setRenavam(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_RENAVAM)));
            veiculo.setRecebeNotificacao(c.getInt(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO)));

            veiculo.setPlaca(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_PLACA)));
            veiculo.setChassi(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_CHASSI)));
            // ano is an INTEGER column read with getString, so the value comes back in text form,
            // e.g. 2015 becomes "2015". ano_exercicio below is read the same way.
            veiculo.setAno(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_ANO)));

            veiculo.setModelo(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_MODELO)));
            veiculo.setMarca(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_MARCA)));
            veiculo.setAnoExercicio(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_ANO_EXERCICIO)));

            // The five vencimento columns are handed over as the stored text; no date parsing
            // happens here.
            veiculo.setVencCotaUnica(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_COTA_UNICA)));
            veiculo.setVencTaxaLicenc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_TAXA_LIC)));
            veiculo.setVenc1Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_1_PARCELA)));
            veiculo.setVenc2Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_2_PARCELA)));
            veiculo.setVenc3Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_3_PARCELA)));

            retorno.add(veiculo);
        }

        // The Veiculo objects already hold their values, so the cursor is closed before the list
        // is returned.
        c.close();

        return retorno;

    }

    /**
     * Reads exactly as query(db, selection, selectionArgs) does, with the same projection and nome
     * order, but without the null guard. selectionArgs must therefore be a list, possibly empty,
     * or toArray throws. Any filtering comes only from the selection and arguments the caller
     * passes.
     */
    public static ArrayList<Veiculo> queryAntesVencimento(SQLiteDatabase db, String selection, ArrayList<String> selectionArgs) {
        String[] projection = {
                VeiculoEntry._ID,
                VeiculoEntry.COLUNA_NOME,
                VeiculoEntry.COLUNA_RENAVAM,
                VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO,

                VeiculoEntry.COLUNA_PLACA,
                VeiculoEntry.COLUNA_CHASSI,
                VeiculoEntry.COLUNA_ANO,

                VeiculoEntry.COLUNA_MODELO,
                VeiculoEntry.COLUNA_MARCA,
                VeiculoEntry.COLUNA_ANO_EXERCICIO,

                VeiculoEntry.COLUNA_VENC_COTA_UNICA,
                VeiculoEntry.COLUNA_VENC_TAXA_LIC,
                VeiculoEntry.COLUNA_VENC_1_PARCELA,
                VeiculoEntry.COLUNA_VENC_2_PARCELA,
                VeiculoEntry.COLUNA_VENC_3_PARCELA
        };

        String sortOrder =
                VeiculoEntry.COLUNA_NOME + " ";

        Cursor c = db.query(
                VeiculoEntry.NOME_TABELA,  // Tabela onde a query será executada
                projection,                               // Colunas a serem retornadas
                selection,                                    // Colunas servem para a clausula WHERE
                selectionArgs.toArray(new String[selectionArgs.size()]),                                    // Valores a serem comparados na clausula WHERE
                null,                                     // Deixe null para não agrupar as colunas
                null,                                     // Não filtre por grupo de colunas
                sortOrder                                 // Ordenação
        );

        ArrayList<Veiculo> retorno = new ArrayList<>();

        // The row-to-Veiculo mapping is the same as in the other read methods, so a column change
        // must be made here as well.
        while (c.moveToNext()) {
            Veiculo veiculo = new Veiculo();
            veiculo.setCodigo(c.getInt(c.getColumnIndexOrThrow(VeiculoEntry._ID)));
            veiculo.setNome(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_NOME)));
            veiculo.setRenavam(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_RENAVAM)));
            veiculo.setRecebeNotificacao(c.getInt(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO)));

            veiculo.setPlaca(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_PLACA)));
            veiculo.setChassi(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_CHASSI)));
            veiculo.setAno(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_ANO)));

            veiculo.setModelo(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_MODELO)));
            veiculo.setMarca(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_MARCA)));
            veiculo.setAnoExercicio(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_ANO_EXERCICIO)));

            veiculo.setVencCotaUnica(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_COTA_UNICA)));
            veiculo.setVencTaxaLicenc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_TAXA_LIC)));
            veiculo.setVenc1Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_1_PARCELA)));
            veiculo.setVenc2Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_2_PARCELA)));
            veiculo.setVenc3Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_3_PARCELA)));

            retorno.add(veiculo);
        }

        c.close();

        return retorno;

    }

    /**
     * Returns every vehicle with no WHERE clause. ASC is SQLite's default, so the order matches
     * the other read methods. The default text comparison is bytewise, so "Zeta" sorts before
     * "alfa".
     */
    public static ArrayList<Veiculo> query(SQLiteDatabase db) {
        String[] projection = {
                VeiculoEntry._ID,
                VeiculoEntry.COLUNA_NOME,
                VeiculoEntry.COLUNA_RENAVAM,
                VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO,

                VeiculoEntry.COLUNA_PLACA,
                VeiculoEntry.COLUNA_CHASSI,
                VeiculoEntry.COLUNA_ANO,

                VeiculoEntry.COLUNA_MODELO,
                VeiculoEntry.COLUNA_MARCA,
                VeiculoEntry.COLUNA_ANO_EXERCICIO,

                VeiculoEntry.COLUNA_VENC_COTA_UNICA,
                VeiculoEntry.COLUNA_VENC_TAXA_LIC,
                VeiculoEntry.COLUNA_VENC_1_PARCELA,
                VeiculoEntry.COLUNA_VENC_2_PARCELA,
                VeiculoEntry.COLUNA_VENC_3_PARCELA
        };

        String sortOrder =
                VeiculoEntry.COLUNA_NOME + " ASC ";

        // Passing null for both the selection and its arguments means no filter, so no argument
        // list is needed here.
        Cursor c = db.query(
                VeiculoEntry.NOME_TABELA,  // Tabela onde a query será executada
                projection,                               // Colunas a serem retornadas
                null,                                     // Colunas servem para a clausula WHERE
                null,
                null,                                     // Deixe null para não agrupar as colunas
                null,                                     // Não filtre por grupo de colunas
                sortOrder                                 // Ordenação
        );

        ArrayList<Veiculo> retorno = new ArrayList<>();

        while (c.moveToNext()) {
            Veiculo veiculo = new Veiculo();
            veiculo.setCodigo(c.getInt(c.getColumnIndexOrThrow(VeiculoEntry._ID)));
            veiculo.setNome(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_NOME)));
            veiculo.setRenavam(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_RENAVAM)));
            veiculo.setRecebeNotificacao(c.getInt(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_RECEBE_NOTIFICACAO)));

            veiculo.setPlaca(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_PLACA)));
            veiculo.setChassi(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_CHASSI)));
            veiculo.setAno(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_ANO)));

            veiculo.setModelo(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_MODELO)));
            veiculo.setMarca(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_MARCA)));
            veiculo.setAnoExercicio(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_ANO_EXERCICIO)));

            veiculo.setVencCotaUnica(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_COTA_UNICA)));
            veiculo.setVencTaxaLicenc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_TAXA_LIC)));
            veiculo.setVenc1Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_1_PARCELA)));
            veiculo.setVenc2Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_2_PARCELA)));
            veiculo.setVenc3Parc(c.getString(c.getColumnIndexOrThrow(VeiculoEntry.COLUNA_VENC_3_PARCELA)));

            retorno.add(veiculo);
        }

        c.close();

        return retorno;

    }

    /**
     * Returns the same object with codigo replaced by the new row id. SQLiteDatabase.insert
     * returns -1 on failure, for instance when a preset codigo already exists, so a codigo of -1
     * after the call means no row was stored.
     */
    public static Veiculo insert(SQLiteDatabase db, Veiculo pVeiculo) {
        ContentValues values = toValues(pVeiculo);

        long newRowId = db.insert(VeiculoEntry.NOME_TABELA, null, values);
        pVeiculo.setCodigo((int) newRowId);
        return pVeiculo;
    }

    /**
     * Deletes every row whose renavam matches, so duplicate renavams are all removed. Returns the
     * number of rows deleted, 0 if none matched.
     */
    public static int delete(SQLiteDatabase db, String renavam) {

        // The ? placeholder binds renavam as a value instead of pasting it into the SQL, so quotes
        // inside it cannot change the statement.
        return db.delete(VeiculoEntry.NOME_TABELA, VeiculoEntry.COLUNA_RENAVAM + " =?", new String[]{renavam});
    }

    /**
     * Updates the row matched by _ID. If the codigo is null, String.valueOf gives "null", which
     * matches no row. The codigo is kept: db.update returns a count of rows, not a row id.
     */
    public static Veiculo update(SQLiteDatabase db, Veiculo pVeiculo) {
        // When codigo is set, toValues includes _id, so the row is rewritten with its own key.
        // Every other column is overwritten, and a getter that returns null sets its column to
        // NULL.
        ContentValues values = toValues(pVeiculo);

        // The count returned by db.update is ignored, so an update that matched no row still
        // returns pVeiculo unchanged.
        db.update(VeiculoEntry.NOME_TABELA, values, VeiculoEntry._ID + " = ?", new String[]{String.valueOf(pVeiculo.getCodigo())});
        return pVeiculo;
    }

    /**
     * _ID is inherited from BaseColumns as _id. Renaming a constant changes the create, query,
     * update and delete SQL alike, but an existing database keeps the old column until the version
     * is raised.
     */
    public static abstract class VeiculoEntry implements BaseColumns {
        public static final String NOME_TABELA = "veiculo";
        public static final String COLUNA_NOME = "nome";
        public static final String COLUNA_RENAVAM = "renavam";
        public static final String COLUNA_RECEBE_NOTIFICACAO = "recebe_notificacao";

        public static final String COLUNA_PLACA = "placa";
        public static final String COLUNA_CHASSI = "chassi";
        public static final String COLUNA_ANO = "ano";

        public static final String COLUNA_MODELO = "modelo";
        public static final String COLUNA_MARCA = "marca";
        public static final String COLUNA_ANO_EXERCICIO = "ano_exercicio";

        public static final String COLUNA_VENC_COTA_UNICA = "vencimento_cota_unica";
        public static final String COLUNA_VENC_TAXA_LIC = "vencimento_taxa_licenciamento";
        public static final String COLUNA_VENC_1_PARCELA = "vencimento_1_parcela";
        public static final String COLUNA_VENC_2_PARCELA = "vencimento_2_parcela";
        public static final String COLUNA_VENC_3_PARCELA = "vencimento_3_parcela";
    }
}
