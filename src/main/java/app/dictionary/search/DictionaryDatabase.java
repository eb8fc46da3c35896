/*
 * Copies a SQLCipher-encrypted dictionary database out of the app's assets and renders one word's
 * entry as an HTML fragment. The constructor copies the asset into the app's database directory
 * before the helper ever opens it. onUpgrade copies it again, using the static upgrading flag to
 * force an overwrite. getWordHtml runs a grouped query that folds each word's meanings into
 * delimiter-joined strings, then splits them back into parallel arrays and builds paragraphs whose
 * speaker icons call playSound with a sound path. For a main word it then queries and appends its
 * sub-words the same way; for a sub-word it appends a button that calls search with the root word.
 */
package app.dictionary.search;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.talraro.padmanathaudiodictionary.tools.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class DictionaryDatabase extends SQLiteOpenHelper {

    /**
     * Read by copyDatabaseFromAssets to copy over a file that already exists; onUpgrade holds it
     * true only while its own copy runs.
     */
    public static boolean upgrading;
    /**
     * Shared helper created lazily by getInstance. The constructor is public, so other code can
     * still build separate helpers, and each one runs the asset copy check.
     */
    public static DictionaryDatabase instance;
    /**
     * Kept for the Toast and the asset copy in onUpgrade, which receives no context of its own.
     */
    public final Context context;

    // Regex form of the "#$#" delimiter used by GROUP_CONCAT in the queries below
    public final String separator = "#\\$#";
    /**
     * Its stringFromJNI result is the passphrase given to SQLCipher's getReadableDatabase, both
     * here and in SuggestionFilter.
     */
    public final Utility utility;

    /**
     * Synchronized so that two first callers, such as the UI and the filter's background thread,
     * cannot build two helpers. The context passed on any later call is ignored.
     */
    public static synchronized DictionaryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DictionaryDatabase(context);
        }
        return instance;
    }

    public DictionaryDatabase(Context context) {
        // No CursorFactory is used. Version 1 is what the helper compares with the version stored
        // in the file; a higher number here makes it call onUpgrade the next time it opens the
        // database.
        super(context, "n4Compiler.engine", null, 1);
        this.context = context;
        utility = new Utility();
        // The copy runs before any getReadableDatabase call, so the helper opens the shipped file
        // instead of creating an empty database. When the file already exists the copy is skipped.
        copyDatabaseFromAssets(context);
    }

    /**
     * Copies the asset only when the target file is missing or an upgrade is in progress. An
     * IOException is logged and swallowed, so callers cannot tell whether the copy happened; the
     * partly written file is deleted rather than left to be opened.
     */
    public static void copyDatabaseFromAssets(Context context) {
        File databaseFile = context.getDatabasePath("n4Compiler.engine");

        // The exists() check keeps an existing copy from being overwritten on every construction;
        // the upgrading flag bypasses it so that an older file is replaced by the asset.
        if (!databaseFile.exists() || upgrading) {
            byte[] buffer = new byte[1024];
            OutputStream myOutput;
            int length;
            try {
                // getParentFile returns null for a path with no parent. The databases directory
                // may not exist yet on a fresh install, so it is created first.
                if (databaseFile.getParentFile() != null) {
                    databaseFile.getParentFile().mkdirs();
                }
                // The return value is ignored. The FileOutputStream opened below truncates an
                // existing file, so during an upgrade the old contents are replaced rather than
                // appended to.
                databaseFile.createNewFile();
                InputStream myInput = context.getAssets().open("n4Compiler.engine");
                myOutput = new FileOutputStream(databaseFile);
                // read returns -1 at end of stream, which stops the loop, and each call fills at
                // most the 1024-byte buffer. For example, a 2,500-byte asset needs at least three
                // writes, such as 1024, 1024 and 452 bytes.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myInput.close();
                myOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("dsd", "I am in Exception");
                databaseFile.delete();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Set only for the duration of the copy, so helpers constructed later go back to the
        // exists() check.
        upgrading = true;
        Toast.makeText(context, "db is upgraded", Toast.LENGTH_LONG).show();
        // The old and new version numbers are not consulted, so every upgrade path replaces the
        // whole file with the asset.
        copyDatabaseFromAssets(context);
        upgrading = false;
    }

    /**
     * No tables are created here; the queries rely on words_master and meanings being present in
     * the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Returns an empty string when no words_master row with exactly this word has a meanings row,
     * because the inner join then yields nothing. Each matching id forms its own group, but only
     * the first row of the result is rendered.
     */
    public String getWordHtml(String word) {

        String html = "";
        // Every call asks the helper for the database with the passphrase; the helper reuses the
        // database it already has open after the first call.
        SQLiteDatabase db = getReadableDatabase(utility.stringFromJNI());

        // One row per word id. Each meanings column is folded into a single "#$#"-joined string, a
        // NULL as empty text so that entries stay in line, and the self-join supplies the root
        // word's text for a sub-word.
        String sql1 = "select words_master.*,words_master1.word as root_word,GROUP_CONCAT(meanings.sl_no,'#$#') as sl_no " +
                ",GROUP_CONCAT(meanings.w_id,'#$#')  as w_id   " +
                ",GROUP_CONCAT(IFNULL(meanings.grm_cat,''),'#$#') as grm_cat, GROUP_CONCAT(IFNULL(meanings.grm_cat_sound,''),'#$#') as grm_cat_sound" +
                ",GROUP_CONCAT(IFNULL(meanings.meaning,''),'#$#') as meaning,GROUP_CONCAT(IFNULL(meanings.m_sound,''),'#$#') as m_sound" +
                ",GROUP_CONCAT(IFNULL(meanings.english_m,''),'#$#') as english_m,GROUP_CONCAT(IFNULL(meanings.usage,''),'#$#') as usage" +
                ",GROUP_CONCAT(IFNULL(meanings.u_sound,''),'#$#') as u_sound" +
                " from words_master inner join meanings on  words_master.id=meanings.w_id " +
                "left join words_master as words_master1 on words_master.r_id=words_master1.id " +
                "where words_master.word = ? group by meanings.w_id";
        // The word is bound as a parameter and compared with "=", so it must match exactly; prefix
        // matching happens in SuggestionFilter.
        Cursor res = db.rawQuery(sql1, new String[]{word});
        if (res.moveToFirst()) {
            // id is used in the sub-word query below. r_id is NULL for a main word and set for a
            // sub-word, and that choice picks the mainwords or subwords sound folders.
            String id = res.getString(res.getColumnIndex("id"));
            String r_id = res.getString(res.getColumnIndex("r_id"));
            // Comes from the left join, so it is null for a main word and also when r_id points at
            // an id that has no row.
            String root_word = res.getString(res.getColumnIndex("root_word"));
            String w_word = res.getString(res.getColumnIndex("word"));
            String w_word_sound = res.getString(res.getColumnIndex("sound"));
            String w_ipa = res.getString(res.getColumnIndex("ipa"));
            // Headword line. The speaker icon passes playSound a relative path made of a folder
            // prefix and the sound column, for example "mainwords/word/" followed by the sound
            // value.
            html += "<p style= \"margin-bottom: 0.35cm \"><font face= \"Kalpurush \"  color= \"#061577 \" style= \"font-size: 18pt \"><b>" + w_word + "" +
                    "</b></font>&nbsp;<img src= \"file:///android_asset/icon_volume.png\" name= \"Picture 2 \" align= \"bottom \" hspace= \"1 \" width= \"20 \" height= \"20 \" border= \"0 \" onclick=\"playSound('" + (r_id != null ? "subwords/word/" : "mainwords/word/") + w_word_sound + "')\"/>" +
                    "<font color= \"#9E4D07 \"  face= \"Kalpurush, serif \" size= \"5 \" style= \"font-size: 18pt \">&nbsp;&nbsp;<b>" + w_ipa + "</b></font></p>";
            // The nine grouped columns are read in the order the arrays below expect; each is one
            // string holding every meaning of this word id.
            String sl_no = res.getString(res.getColumnIndex("sl_no")).toString();
            String w_id = res.getString(res.getColumnIndex("w_id")).toString();
            String grm_cat = res.getString(res.getColumnIndex("grm_cat")).toString();
            String grm_cat_sound = res.getString(res.getColumnIndex("grm_cat_sound")).toString();
            String meaning = res.getString(res.getColumnIndex("meaning")).toString();
            String m_sound = res.getString(res.getColumnIndex("m_sound")).toString();
            String english_m = res.getString(res.getColumnIndex("english_m")).toString();
            String usage = res.getString(res.getColumnIndex("usage")).toString();
            String u_sound = res.getString(res.getColumnIndex("u_sound")).toString();
            // The separator escapes "$" because split takes a regex. For example, "n#$#v" splits
            // into ["n", "v"]. The -1 limit keeps trailing empty entries, so "a#$#b#$#" gives 3
            // items.
            String[] sl_no_array = sl_no.split(separator);
            String[] w_id_array = w_id.split(separator);
            String[] grm_cat_array = grm_cat.split(separator, -1);
            String[] grm_cat_sound_array = grm_cat_sound.split(separator, -1);
            String[] meaning_array = meaning.split(separator, -1);
            String[] m_sound_array = m_sound.split(separator, -1);
            String[] english_m_array = english_m.split(separator, -1);
            String[] usage_array = usage.split(separator, -1);
            String[] u_sound_array = u_sound.split(separator, -1);
            // sl_no sets the number of paragraphs, and every other array is read at the same
            // position. For example, meanings "n" and "v" give sl_no "1#$#2", two passes,
            // grm_cat_array ["n","v"], and two category lines.
            for (int i = 0; i < sl_no_array.length; i++) {
                html += "<p style=\"margin-left: 1.25cm\"><font face=\"Kalpurush\">" + grm_cat_array[i]
                        + "</font>&nbsp;<img src=\"file:///android_asset/icon_volume.png\" name=\"Image1\" align=\"bottom\" hspace=\"1\" width=\"20\" height=\"20\" border=\"0\" onclick=\"playSound('" +
                        (r_id != null ? "subwords/category/" : "mainwords/category/") +
                        grm_cat_sound_array[i] + "')\"/>&nbsp;<font face=\"Kalpurush, serif\">: " +
                        meaning_array[i] + "</font>&nbsp;<img src=\"file:///android_asset/icon_volume.png\" name=\"Image1\" align=\"bottom\" hspace=\"1\" width=\"20\" height=\"20\" border=\"0\" onclick=\"playSound('" +
                        (r_id != null ? "subwords/meaning/" : "mainwords/meaning/") +
                        m_sound_array[i] + "')\"/>&nbsp;<font color=\"#FF7C08\" face=\"Kalpurush, serif\">" +
                        english_m_array[i] + "</font></p>";
                // A usage of one character or less, such as the empty text that stands for NULL, is
                // treated as absent.
                if (i < usage_array.length && usage_array[i].length() > 1) {
                    html += "<p style=\"margin-left: 1.25cm; text-indent: 1.27cm\"><font face=\"Kalpurush\">“" +
                            usage_array[i] + "“ </font>&nbsp;<img src=\"file:///android_asset/icon_volume.png\" name=\"Image2\" align=\"bottom\" hspace=\"1\" width=\"20\" height=\"20\" border=\"0\" onclick=\"playSound('" +
                            (r_id != null ? "subwords/sentence/" : "mainwords/sentence/") +
                            u_sound_array[i] + "')\"/></p>";
                }
            }
            // Only a sub-word gets this line. The button calls the page's search function with the
            // root word's text, so the root entry can be looked up from here.
            if (r_id != null)
                html += "<p style= \"margin-bottom: 0.35cm \"><font face= \"Kalpurush \"  color= \"#000000 \">" +
                        "মূল শব্দ:  " +
                        "<button type=\"button\" class=\"btn btn-link root_link\" onclick=\"search('" + root_word + "')\">" + root_word + "</button>" +
                        "</font></p>";

            // The sub-word lookup runs only when the join found no root word, which covers every
            // main word; a sub-word's page shows the root link instead.
            if (root_word == null) {
                // Same grouping as the first query, but filtered by r_id, so each sub-word of this
                // id becomes one row. Without the self-join there is no root_word column here.
                String sql2 = "select words_master.*,GROUP_CONCAT(meanings.sl_no,'#$#') as sl_no " +
                        ",GROUP_CONCAT(meanings.w_id,'#$#')  as w_id   " +
                        ",GROUP_CONCAT(IFNULL(meanings.grm_cat,''),'#$#') as grm_cat, GROUP_CONCAT(IFNULL(meanings.grm_cat_sound,''),'#$#') as grm_cat_sound" +
                        ",GROUP_CONCAT(IFNULL(meanings.meaning,''),'#$#') as meaning,GROUP_CONCAT(IFNULL(meanings.m_sound,''),'#$#') as m_sound" +
                        ",GROUP_CONCAT(IFNULL(meanings.english_m,''),'#$#') as english_m,GROUP_CONCAT(IFNULL(meanings.usage,''),'#$#') as usage" +
                        ",GROUP_CONCAT(IFNULL(meanings.u_sound,''),'#$#') as u_sound" +
                        " from words_master inner join meanings on  words_master.id=meanings.w_id  " +
                        "where words_master.r_id = '" + id + "' group by meanings.w_id";

                // Several rows are expected, one per sub-word id, so every row is walked with
                // do/while after moveToFirst.
                Cursor subWordCursor = db.rawQuery(sql2, null);
                if (subWordCursor.moveToFirst()) {
                    do {
                        // Column indexes are looked up by name on each pass because words_master.*
                        // fixes which columns come first.
                        int id_col = subWordCursor.getColumnIndex("id");
                        int r_id_col = subWordCursor.getColumnIndex("r_id");
                        int w_word_col = subWordCursor.getColumnIndex("word");
                        int w_word_sound_col = subWordCursor.getColumnIndex("sound");
                        int w_ipa_col = subWordCursor.getColumnIndex("ipa");

                        String id1 = subWordCursor.getString(id_col);
                        String r_id1 = subWordCursor.getString(r_id_col);
                        String w_word1 = subWordCursor.getString(w_word_col);
                        String w_word_sound1 = subWordCursor.getString(w_word_sound_col);
                        String w_ipa1 = subWordCursor.getString(w_ipa_col);
                        // Each sub-word heading is indented and set in 14pt instead of 18pt. These
                        // rows were matched by r_id, so r_id1 is never null here and the subwords
                        // folders are always chosen.
                        html += "<p style= \"margin-left: 1.25cm;margin-bottom: 0.35cm \"><font face= \"Kalpurush \"  color= \"#1051F0 \" style= \"font-size: 14pt \"><b>" + w_word1 + "" +
                                "</b></font>&nbsp;<img src= \"file:///android_asset/icon_volume.png\" name= \"Picture 2 \" align= \"bottom \" hspace= \"1 \" width= \"20 \" height= \"20 \" border= \"0 \" onclick=\"playSound('" +
                                (r_id1 != null ? "subwords/word/" : "mainwords/word/") + w_word_sound1 + "')\"/>" +
                                "<font color= \"#9E4D07 \"  face= \"Kalpurush, serif \" size= \"5 \" style= \"font-size: 14pt \">&nbsp;&nbsp;<b>" + w_ipa1 + "</b></font></p>";
                        int sl_no_col1 = subWordCursor.getColumnIndex("sl_no");
                        int w_id_col1 = subWordCursor.getColumnIndex("w_id");
                        int grm_cat_col1 = subWordCursor.getColumnIndex("grm_cat");
                        int grm_cat_sound_col1 = subWordCursor.getColumnIndex("grm_cat_sound");
                        int meaning_col1 = subWordCursor.getColumnIndex("meaning");
                        int m_sound_col1 = subWordCursor.getColumnIndex("m_sound");
                        int english_m_col1 = subWordCursor.getColumnIndex("english_m");
                        int usage_col1 = subWordCursor.getColumnIndex("usage");
                        int u_sound_col1 = subWordCursor.getColumnIndex("u_sound");
                        // As in the headword block, each grouped column becomes one delimited
                        // string that is split into parallel arrays by position.
                        String sl_no1 = subWordCursor.getString(sl_no_col1).toString();
                        String w_id1 = subWordCursor.getString(w_id_col1).toString();
                        String grm_cat1 = subWordCursor.getString(grm_cat_col1).toString();
                        String grm_cat_sound1 = subWordCursor.getString(grm_cat_sound_col1).toString();
                        String meaning1 = subWordCursor.getString(meaning_col1).toString();
                        String m_sound1 = subWordCursor.getString(m_sound_col1).toString();
                        String english_m1 = subWordCursor.getString(english_m_col1).toString();
                        String usage1 = subWordCursor.getString(usage_col1).toString();
                        String u_sound1 = subWordCursor.getString(u_sound_col1).toString();
                        String[] sl_no_array1 = sl_no1.split(separator);
                        String[] w_id_array1 = w_id1.split(separator);
                        String[] grm_cat_array1 = grm_cat1.split(separator, -1);
                        String[] grm_cat_sound_array1 = grm_cat_sound1.split(separator, -1);
                        String[] meaning_array1 = meaning1.split(separator, -1);
                        String[] m_sound_array1 = m_sound1.split(separator, -1);
                        String[] english_m_array1 = english_m1.split(separator, -1);
                        String[] usage_array1 = usage1.split(separator, -1);
                        String[] u_sound_array1 = u_sound1.split(separator, -1);
                        // Unlike the headword loop, the category arrays are bounds-checked here. A
                        // sub-word with NULL categories renders empty text either way.
                        for (int i = 0; i < sl_no_array1.length; i++) {
                            String gramStr = "";
                            String gramcatStr = "";
                            if (i < grm_cat_array1.length) {
                                gramStr = grm_cat_array1[i];
                            }
                            if (i < grm_cat_sound_array1.length) {
                                gramcatStr = grm_cat_sound_array1[i];
                            }

                            // gramStr and gramcatStr fall back to empty text, which gives an empty
                            // category label and a playSound path that ends with the folder name.
                            html += "<p style=\"margin-left: 1.25cm\"><font face=\"Kalpurush\">" + gramStr
                                    + "</font>&nbsp;<img src=\"file:///android_asset/icon_volume.png\" name=\"Image1\" align=\"bottom\" hspace=\"1\" width=\"20\" height=\"20\" border=\"0\" onclick=\"playSound('" +
                                    (r_id1 != null ? "subwords/category/" : "mainwords/category/") +
                                    gramcatStr + "')\"/>&nbsp;<font face=\"Kalpurush, serif\">: " +
                                    meaning_array1[i] + "</font>&nbsp;<img src=\"file:///android_asset/icon_volume.png\" name=\"Image1\" align=\"bottom\" hspace=\"1\" width=\"20\" height=\"20\" border=\"0\" onclick=\"playSound('" +
                                    (r_id1 != null ? "subwords/meaning/" : "mainwords/meaning/") +
                                    m_sound_array1[i] + "')\"/>&nbsp;<font color=\"#FF7C08\" face=\"Kalpurush, serif\">" +
                                    english_m_array1[i] + "</font></p>";
                            // Same rule as the headword loop: a usage of one character or less is
                            // left out.
                            if (i < usage_array1.length && usage_array1[i].length() > 1) {
                                html += "<p style=\"margin-left: 1.25cm; text-indent: 1.27cm\"><font face=\"Kalpurush\">“" +
                                        usage_array1[i] + "“ </font>&nbsp;<img src=\"file:///android_asset/icon_volume.png\" name=\"Image2\" align=\"bottom\" hspace=\"1\" width=\"20\" height=\"20\" border=\"0\" onclick=\"playSound('" +
                                        (r_id1 != null ? "subwords/sentence/" : "mainwords/sentence/") +
                                        u_sound_array1[i] + "')\"/></p>";
                            }
                        }
                    } while (subWordCursor.moveToNext());
                }
                // The cursor is opened only inside the root_word check, so it is closed there too.
                subWordCursor.close();
            }
        }
        // Closed whether or not a row was found.
        res.close();

        // Empty when the first query returned no row; otherwise the headword, its meanings and
        // either the root link or the sub-words, in that order.
        return html;
    }

}
