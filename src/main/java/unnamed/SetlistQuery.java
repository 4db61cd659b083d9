/*
 * Runs one query or delete per call on a caller-supplied connection and returns a String, a list
 * of Strings or null, depending on the kind. Every branch binds the id the same way and closes its
 * statement in finally, so the statement is released even when step throws. A null id binds SQL
 * NULL; because a comparison with NULL matches no row, lookups then return null, lists come back
 * empty and deletes remove nothing.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Runs one fixed SQL statement against the SQLiteConnection passed to invoke, chosen by kind. A
 * single nullable id is bound to the statement's only parameter.
 */
final public class SetlistQuery implements Function1<SQLiteConnection, Object> {

	final private Long id;
	final private int kind;

	public SetlistQuery(final Long id, final int kind) {
		super();
		this.kind = kind;
		this.id = id;
	}

	@Override
	public final Object invoke(final SQLiteConnection param) {
		final SQLiteConnection db;
		db = param;
		// Any kind outside 0 to 6 falls to default, which reads a preset's uuid.
		switch (this.kind) {
		default: {
			final SQLiteStatement statement;
			statement = db.prepare("SELECT uuid FROM presets WHERE _id = ?");
			try {
				if (this.id == null) {
					statement.bindNull(1);
				}
				else {
					statement.bindLong(1, this.id);
				}
				final String s;
				// No row and a row whose uuid is NULL both give null.
				if (statement.step() && !statement.isNull(0)) {
					s = statement.getText(0);
				}
				else {
					s = null;
				}
				return s;
			}
			finally {
				statement.close();
			}
		}
		case 3: {
			final SQLiteStatement statement;
			// DISTINCT over setlist_id and title yields one title per setlist. A preset placed
			// twice in one setlist gives that title once, while two setlists with the same title
			// give it twice.
			statement = db.prepare("SELECT title FROM (SELECT DISTINCT setlist_id, title FROM setlist_presets INNER JOIN setlists ON setlist_presets.setlist_id = setlists._id WHERE preset_id = ?)");
			try {
				if (this.id == null) {
					statement.bindNull(1);
				}
				else {
					statement.bindLong(1, this.id);
				}
				final ArrayList<String> list = new ArrayList<String>();
				while (statement.step()) {
					// Null titles are kept as null entries rather than skipped.
					list.add(statement.isNull(0) ? null : statement.getText(0));
				}
				return list;
			}
			finally {
				statement.close();
			}
		}
		case 5: {
			final SQLiteStatement statement;
			statement = db.prepare("DELETE FROM setlist_presets WHERE preset_id=?");
			try {
				if (this.id == null) {
					statement.bindNull(1);
				}
				else {
					statement.bindLong(1, this.id);
				}
				// step runs the delete; its result, false for a statement returning no rows, is
				// ignored.
				statement.step();
				return null;
			}
			finally {
				statement.close();
			}
		}
		case 4: {
			final SQLiteStatement statement;
			statement = db.prepare("DELETE FROM song_sections WHERE preset_id=?");
			try {
				if (this.id == null) {
					statement.bindNull(1);
				}
				else {
					statement.bindLong(1, this.id);
				}
				statement.step();
				return null;
			}
			finally {
				statement.close();
			}
		}
		case 2: {
			final SQLiteStatement statement;
			// Kind 2 lists the titles of songs whose sections use the preset, deduplicated per
			// song as in kind 3.
			statement = db.prepare("SELECT title FROM (SELECT DISTINCT song_id, title FROM song_sections INNER JOIN songs ON song_sections.song_id = songs._id WHERE preset_id = ?)");
			try {
				if (this.id == null) {
					statement.bindNull(1);
				}
				else {
					statement.bindLong(1, this.id);
				}
				final ArrayList<String> list2 = new ArrayList<String>();
				while (statement.step()) {
					list2.add(statement.isNull(0) ? null : statement.getText(0));
				}
				return list2;
			}
			finally {
				statement.close();
			}
		}
		case 1: {
			final SQLiteStatement statement;
			statement = db.prepare("SELECT uuid FROM songs WHERE _id = ?");
			try {
				if (this.id == null) {
					statement.bindNull(1);
				}
				else {
					statement.bindLong(1, this.id);
				}
				final String s2;
				if (statement.step() && !statement.isNull(0)) {
					s2 = statement.getText(0);
				}
				else {
					s2 = null;
				}
				return s2;
			}
			finally {
				statement.close();
			}
		}
		case 6: {
			final SQLiteStatement statement;
			statement = db.prepare("DELETE FROM setlists WHERE _id=?");
			try {
				if (this.id == null) {
					statement.bindNull(1);
				}
				else {
					statement.bindLong(1, this.id);
				}
				statement.step();
				return null;
			}
			finally {
				statement.close();
			}
		}
		case 0: {
			final SQLiteStatement statement;
			// Kind 0 runs the same setlist title lookup keyed by song_id instead of preset_id.
			statement = db.prepare("SELECT title FROM (SELECT DISTINCT setlist_id, title FROM setlist_presets INNER JOIN setlists ON setlist_presets.setlist_id = setlists._id WHERE song_id = ?)");
			try {
				if (this.id == null) {
					statement.bindNull(1);
				}
				else {
					statement.bindLong(1, this.id);
				}
				final ArrayList<String> list3 = new ArrayList<String>();
				while (statement.step()) {
					list3.add(statement.isNull(0) ? null : statement.getText(0));
				}
				return list3;
			}
			finally {
				statement.close();
			}
		}
		}
	}
}
