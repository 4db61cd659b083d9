/*
 * Function used with a ProgramFileStore, with two behaviours chosen by mode. Mode 0 checks a zzggt
 * candidate with the store's validator, and any other mode finishes handling a stored file. Both
 * return true on success and throw zzgmg on failure.
 */
package unnamed;

import android.os.Build;

import com.google.android.gms.internal.ads.zzfzr;
import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgmg;
import com.google.android.gms.internal.ads.zzgub;

import java.io.File;

public final class FileVerifier implements zzgub {

	public final int mode;

	public final ProgramFileStore checker;

	public FileVerifier(ProgramFileStore checker, int mode) {
		this.mode = mode;
		this.checker = checker;
	}

	@Override
	public final Object apply(Object obj) {
		int mode = this.mode;
		ProgramFileStore store = this.checker;
		switch (mode) {
			case 0:
				zzggt candidate = (zzggt) obj;
				// A rejected or null candidate reports event 15003 first and then throws zzgmg(1).
				if (store.validator.isValid(candidate) && candidate != null) {
					return true;
				}
				store.eventReporter.report(15003);
				throw new zzgmg(1);
			default:
				zzfzr fileHolder = (zzfzr) obj;
				// A null holder throws zzgmg(3) without reporting an event.
				if (fileHolder == null) {
					throw new zzgmg(3);
				}
				File file = fileHolder.b;
				// From API 34 the file is marked read-only before the dispatch task runs.
				if (Build.VERSION.SDK_INT >= 34) {
					file.setReadOnly();
				}
				// runAndReport runs DispatchTask mode 11 for this store and holder under event
				// code 15002.
				store.eventReporter.runAndReport(new DispatchTask(11, store, fileHolder), 15002);
				return true;
		}
	}
}
