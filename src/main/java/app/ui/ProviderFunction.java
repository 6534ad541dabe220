/*
 * Bundles many small no-argument suppliers into one class; kind, fixed at construction, chooses
 * which one a() runs. Most kinds look up a dependency by class through the target's container:
 * LocalAppConfigRepository, LocalTextRepository, AppController, DataRepository, CoreManager,
 * ThemeManager or DeviceGrpcClient. Other kinds send on a connection, size an array to a list of
 * flows, fetch a view model or its store, build a SQLite open helper, or list a class loader's
 * roots, reading each jar's ZIP central directory. The target's required type depends on kind, and
 * a mismatched pairing fails with ClassCastException. Every exception, checked or not, leaves a()
 * unchanged.
 */
package app.ui;

import G5.r_2;

import Q5.H_2;
import Q5.q_2;
import Q5.v_2;
import Q5.y_2;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.ViewModelStore;

import app.config2.AppConfigViewModel;
import app.appconfig.LocalAppConfigRepository;
import app.control.AppController;
import app.core.CoreManager;
import app.data.DataRepository;
import app.device.DeviceGrpcClient;
import app.text.LocalTextRepository;
import app.control.SettingsStore;
import app.sync.SyncClient;
import theme.ThemeManager;

import com.quatanix.framework.service.DtFirebaseMessagingService;
import com.quatanix.framework.worker.FcmTokenSyncWorker;
import com.quatanix.framework.worker.MonthlyFcmTokenSyncWorker;
import com.quatanix.presentation.ui.WebViewActivity;
import com.google.android.gms.internal.measurement.X1_2;
import app.core.AppHelpers;

import d5.j_2;
import d5.p_2;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ProviderFunction extends j_2 implements c5.a {
    /**
     * Selects the branch of a(); kinds 0 to 20 each have their own branch, and any other value
     * takes the default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch, cast to the type that branch expects.
     */
    public final Object target;

    public ProviderFunction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override // c5.a
    public final Object a() {
        try {
            // Kinds whose work is a side effect return this unit value.
            core.Unit unit = P4.l_2.a;
            // Used by kind 13 for one manifest URL at a time and reset after each.
            core.Pair jarRoot = null;
            Object target = this.target;
            switch (this.kind) {
                case 0:
                    // Kinds 0 to 6 serve ProviderHolder, which picks the kind from its type; for
                    // example type 5 leads to kind 5 and ThemeManager. Each branch resolves its
                    // class from the holder's container, with null in the other two arguments.
                    return ((j6.a) X1_2.k((ProviderHolder) target).l).b.a(null, p_2.a(LocalAppConfigRepository.class), null);
                case 1:
                    return ((j6.a) X1_2.k((ProviderHolder) target).l).b.a(null, p_2.a(LocalTextRepository.class), null);
                case 2:
                    return ((j6.a) X1_2.k((ProviderHolder) target).l).b.a(null, p_2.a(AppController.class), null);
                case 3:
                    return ((j6.a) X1_2.k((ProviderHolder) target).l).b.a(null, p_2.a(DataRepository.class), null);
                case 4:
                    return ((j6.a) X1_2.k((ProviderHolder) target).l).b.a(null, p_2.a(CoreManager.class), null);
                case 5:
                    return ((j6.a) X1_2.k((ProviderHolder) target).l).b.a(null, p_2.a(ThemeManager.class), null);
                case 6:
                    // Resolves AppController, the same class as kind 2.
                    return ((j6.a) X1_2.k((ProviderHolder) target).l).b.a(null, p_2.a(AppController.class), null);
                case 7:
                    {
                        // IOExceptions from the send are handed to the connection's b instead of
                        // escaping, and unit is returned either way.
                        r_2 connection = (r_2) target;
                        connection.getClass();
                        try {
                            connection.G.h(2, 0, false);
                        } catch (IOException e) {
                            connection.b(e);
                        }
                        return unit;
                    }
                case 8:
                    // One slot per flow, all initially null; three flows give an array of length
                    // 3.
                    return new L0.c_2[((kotlinx.coroutines.flow.Flow[]) target).length];
                case 9:
                    // Resolves through the service's scope rather than a container.
                    return inject.ServiceScopes.getScope((DtFirebaseMessagingService) target).a(null, p_2.a(AppController.class), null);
                case 10:
                    // Kinds 10, 11 and 12 resolve the same DeviceGrpcClient class, each through
                    // its own receiver's container.
                    return ((j6.a) X1_2.k((SettingsStore) target).l).b.a(null, p_2.a(DeviceGrpcClient.class), null);
                case 11:
                    return ((j6.a) X1_2.k((FcmTokenSyncWorker) target).l).b.a(null, p_2.a(DeviceGrpcClient.class), null);
                case 12:
                    return ((j6.a) X1_2.k((MonthlyFcmTokenSyncWorker) target).l).b.a(null, p_2.a(DeviceGrpcClient.class), null);
                case 13:
                    {
                        // Collects the class loader's roots: plain directories, then jar archives opened as zip file systems.
                        R5.f resourceFileSystem = (R5.f) target;
                        ClassLoader classLoader = resourceFileSystem.c;
                        // The empty name yields one root URL for each location the class loader
                        // searches.
                        Enumeration<URL> resources = classLoader.getResources("");
                        d5.i.d("getResources(...)", resources);
                        Iterable directoryUrls = Collections.list(resources);
                        d5.i.d("list(...)", directoryUrls);
                        ArrayList directoryRoots = new ArrayList<>();
                        Iterator iterator = directoryUrls.iterator();
                        Q5.l_2 systemFileSystem;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            // Read on every pass, so the variable is set when the loop exits; the
                            // jar reading below uses it too.
                            systemFileSystem = resourceFileSystem.d;
                            if (!hasNext) {
                                break;
                            }
                            URL url = (URL) iterator.next();
                            d5.i.b(url);
                            core.Pair directoryRoot;
                            // Only file: URLs become directory roots; any other protocol is
                            // skipped without error.
                            if (!d5.i.a(url.getProtocol(), "file")) {
                                directoryRoot = null;
                            } else {
                                String separator = v_2.l;
                                URI uri = url.toURI();
                                v_2 path = J3.f.l(new File(uri));
                                directoryRoot = new core.Pair(systemFileSystem, path);
                            }
                            if (directoryRoot != null) {
                                directoryRoots.add(directoryRoot);
                            }
                        }
                        // Each jar that contains a manifest yields one such URL, which is how the
                        // archives are found.
                        Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                        d5.i.d("getResources(...)", manifests);
                        Iterable manifestUrls = Collections.list(manifests);
                        d5.i.d("list(...)", manifestUrls);
                        ArrayList jarRoots = new ArrayList<>();
                        for (URL url : (Iterable<URL>) manifestUrls) {
                            d5.i.b(url);
                            String urlString = url.toString();
                            d5.i.d("toString(...)", urlString);
                            jarEntry: {
                                // Example: "jar:file:/libs/a.jar!/META-INF/MANIFEST.MF" has its
                                // last "!" before "/META-INF"; removing the four-character "jar:"
                                // prefix and everything from "!" onward gives "file:/libs/a.jar",
                                // which becomes a File path. URLs that do not start with
                                // "jar:file:", or that contain no "!", add nothing.
                                if (StringsKt.startsWith(urlString, "jar:file:", false)) {
                                    // The constant test is always true, so the search starts at
                                    // the last index and covers the whole string.
                                    int startIndex = (6 & 2) != 0 ? StringsKt.getLastIndex(urlString) : 0;
                                    d5.i.e("<this>", urlString);
                                    d5.i.e("string", "!");
                                    int lastIndexOf = urlString.lastIndexOf("!", startIndex);
                                    if (lastIndexOf != -1) {
                                        String separator = v_2.l;
                                        String archiveLocation = urlString.substring(4, lastIndexOf);
                                        d5.i.d("substring(...)", archiveLocation);
                                        URI archiveUri = URI.create(archiveLocation);
                                        v_2 archivePath = J3.f.l(new File(archiveUri));
                                        // This handle is closed on both the success path and the
                                        // failure path below.
                                        q_2 fileHandle = systemFileSystem.c(archivePath);
                                        Throwable failure;
                                        scanFailed: {
                                            y_2 source;
                                            Throwable sourceFailure;
                                            sourceFailed: {
                                                long scanOffset;
                                                int diskNumber;
                                                int centralDirectoryDisk;
                                                long entryCount;
                                                long totalEntryCount;
                                                recordFound: {
                                                    try {
                                                        // A ZIP end record with an empty comment is 22 bytes
                                                        // long, so it cannot start later than this offset. A
                                                        // 100-byte file starts the scan at 78, and a file
                                                        // shorter than 22 bytes fails at once.
                                                        scanOffset = fileHandle.b() - 22;
                                                        if (scanOffset < 0L) {
                                                            String message = "not a zip: size=" + fileHandle.b();
                                                            throw new IOException(message);
                                                        }
                                                        // The archive comment can be up to 65535 bytes long,
                                                        // so the backward scan, one byte per step, stops
                                                        // 65536 bytes before the first candidate or at
                                                        // offset 0; starting from 999978, it stops at
                                                        // 934442.
                                                        long minOffset = Math.max(scanOffset - 65536L, 0L);
                                                        do {
                                                            source = AppHelpers.buffer(fileHandle.d(scanOffset));
                                                            try {
                                                                // A matching signature ends the scan. The four
                                                                // fields after it are 16-bit, and masking with
                                                                // 0xffff reads them as unsigned values from 0 to
                                                                // 65535.
                                                                if (source.h() == 101010256) {
                                                                    diskNumber = source.r() & 0xffff;
                                                                    centralDirectoryDisk = source.r() & 0xffff;
                                                                    entryCount = source.r() & 0xffff;
                                                                    totalEntryCount = source.r() & 0xffff;
                                                                    break recordFound;
                                                                }
                                                            } catch (Throwable thrown) {
                                                                sourceFailure = thrown;
                                                                break sourceFailed;
                                                            }
                                                            // Each non-matching candidate's source is closed
                                                            // before the scan steps back one byte.
                                                            source.close();
                                                            scanOffset += -1L;
                                                        } while (scanOffset >= minOffset);
                                                        throw new IOException("not a zip: end of central directory signature not found");
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break scanFailed;
                                                    }
                                                }
                                                int commentLength;
                                                R5.d_2 directory;
                                                try {
                                                    // A record whose per-disk and total entry counts
                                                    // differ, or that names a disk other than 0, belongs
                                                    // to a split archive and is refused.
                                                    if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // In the end-record layout, the central-directory
                                                    // size comes before its offset; it is passed over
                                                    // because only the offset is used.
                                                    source.A(4L);
                                                    // Masking to unsigned keeps offsets above 2 GiB
                                                    // positive.
                                                    long centralDirectoryOffset = source.h() & 0xffffffffL;
                                                    commentLength = source.r() & 0xffff;
                                                    directory = new R5.d_2(commentLength, entryCount, centralDirectoryOffset);
                                                    source.t(commentLength);
                                                } catch (Throwable thrown) {
                                                    sourceFailure = thrown;
                                                    break sourceFailed;
                                                }
                                                H_2 zipFileSystem;
                                                try {
                                                    source.close();
                                                    // A ZIP64 locator, when present, fills the 20 bytes
                                                    // just before the end record; an offset of 0 or less
                                                    // leaves no room for one.
                                                    long locatorOffset = scanOffset - 20;
                                                    if (locatorOffset > 0L) {
                                                        y_2 locatorSource = AppHelpers.buffer(fileHandle.d(locatorOffset));
                                                        Throwable locatorFailure;
                                                        locatorRead: {
                                                            try {
                                                                // Without the locator signature, the classic
                                                                // record's values stand.
                                                                if (locatorSource.h() == 117853008) {
                                                                    int zip64Disk = locatorSource.h();
                                                                    long zip64RecordOffset = locatorSource.m();
                                                                    // The locator must report one disk in total, with
                                                                    // the ZIP64 record on disk 0.
                                                                    if (locatorSource.h() != 1 || zip64Disk != 0) {
                                                                        throw new IOException("unsupported zip: spanned");
                                                                    }
                                                                    y_2 zip64Source = AppHelpers.buffer(fileHandle.d(zip64RecordOffset));
                                                                    Throwable zip64Failure;
                                                                    zip64Read: {
                                                                        R5.d_2 zip64Directory;
                                                                        try {
                                                                            int signature = zip64Source.h();
                                                                            // The error message names both the expected
                                                                            // signature and the one found.
                                                                            if (signature != 101075792) {
                                                                                String message = "bad zip: expected "
                                                                                        + R5.b_2.c(101075792) + " but was "
                                                                                        + R5.b_2.c(signature);
                                                                                throw new IOException(message);
                                                                            }
                                                                            // The 12 bytes passed over are the record's 8-byte
                                                                            // size field and its two 2-byte version fields, as
                                                                            // the ZIP64 layout orders them.
                                                                            zip64Source.A(12L);
                                                                            int diskNumber64 = zip64Source.h();
                                                                            int centralDirectoryDisk64 = zip64Source.h();
                                                                            long entryCount64 = zip64Source.m();
                                                                            // The same split-archive test as for the classic
                                                                            // record, applied to the 64-bit counts.
                                                                            if (entryCount64 != zip64Source.m() || diskNumber64 != 0 || centralDirectoryDisk64 != 0) {
                                                                                throw new IOException("unsupported zip: spanned");
                                                                            }
                                                                            // Passes over the 8-byte central-directory size to
                                                                            // reach the offset.
                                                                            zip64Source.A(8L);
                                                                            long centralDirectoryOffset64 = zip64Source.m();
                                                                            // The ZIP64 count and offset replace the classic
                                                                            // ones; the comment length carries over from the
                                                                            // classic record.
                                                                            zip64Directory = new R5.d_2(commentLength, entryCount64, centralDirectoryOffset64);
                                                                        } catch (Throwable nestedThrown) {
                                                                            // Nested sources are closed on failure too, and any
                                                                            // close error is attached as suppressed to the
                                                                            // original error.
                                                                            try {
                                                                                zip64Source.close();
                                                                            } catch (Throwable suppressed) {
                                                                                kotlin.ExceptionsKt.addSuppressed(nestedThrown, suppressed);
                                                                            }
                                                                            zip64Failure = nestedThrown;
                                                                            break zip64Read;
                                                                        }
                                                                        try {
                                                                            zip64Source.close();
                                                                            zip64Failure = null;
                                                                        } catch (Throwable nestedThrown) {
                                                                            zip64Failure = nestedThrown;
                                                                        }
                                                                        directory = zip64Directory;
                                                                    }
                                                                    if (zip64Failure != null) {
                                                                        throw zip64Failure;
                                                                    }
                                                                }
                                                            } catch (Throwable innerThrown) {
                                                                try {
                                                                    locatorSource.close();
                                                                } catch (Throwable nestedThrown) {
                                                                    kotlin.ExceptionsKt.addSuppressed(innerThrown, nestedThrown);
                                                                }
                                                                locatorFailure = innerThrown;
                                                                break locatorRead;
                                                            }
                                                            try {
                                                                locatorSource.close();
                                                                locatorFailure = null;
                                                            } catch (Throwable innerThrown) {
                                                                locatorFailure = innerThrown;
                                                            }
                                                        }
                                                        if (locatorFailure != null) {
                                                            throw locatorFailure;
                                                        }
                                                    }
                                                    ArrayList entries = new ArrayList<>();
                                                    // The loop reads the stored number of entries,
                                                    // starting at the stored central-directory offset.
                                                    y_2 directorySource = AppHelpers.buffer(fileHandle.d(directory.b));
                                                    Throwable entriesFailure;
                                                    entriesRead: {
                                                        try {
                                                            long totalEntries = directory.a;
                                                            for (long index = 0L; index < totalEntries; index += 1L) {
                                                                R5.g_2 entry = R5.b_2.d(directorySource);
                                                                // An entry whose local header would start at or
                                                                // after the central directory fails the whole
                                                                // archive.
                                                                if (entry.h >= directory.b) {
                                                                    throw new IOException("bad zip: local file header offset >= central directory offset");
                                                                }
                                                                v_2 rootPath = R5.f.f_2;
                                                                // Only entries that pass this test on entry.a are
                                                                // kept; the rest are read and skipped.
                                                                if (L4.c_2.e(entry.a)) {
                                                                    entries.add(entry);
                                                                }
                                                            }
                                                        } catch (Throwable innerThrown) {
                                                            Throwable nestedThrown = innerThrown;
                                                            try {
                                                                directorySource.close();
                                                            } catch (Throwable suppressed) {
                                                                kotlin.ExceptionsKt.addSuppressed(nestedThrown, suppressed);
                                                            }
                                                            entriesFailure = nestedThrown;
                                                            break entriesRead;
                                                        }
                                                        try {
                                                            directorySource.close();
                                                            entriesFailure = null;
                                                        } catch (Throwable innerThrown) {
                                                            entriesFailure = innerThrown;
                                                        }
                                                    }
                                                    if (entriesFailure != null) {
                                                        throw entriesFailure;
                                                    }
                                                    // The kept entries go into an insertion-ordered map.
                                                    // That map, the archive's path and the system file
                                                    // system together back the archive's own file
                                                    // system.
                                                    LinkedHashMap entryMap = R5.b_2.b(entries);
                                                    zipFileSystem = new H_2(archivePath, systemFileSystem, entryMap);
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break scanFailed;
                                                }
                                                try {
                                                    // On success a close error is ignored, because the
                                                    // entries have already been read.
                                                    fileHandle.close();
                                                } catch (Throwable thrown) {}
                                                v_2 rootPath = R5.f.f_2;
                                                // The root path is paired with the archive's file
                                                // system, not the system one.
                                                jarRoot = new core.Pair(zipFileSystem, rootPath);
                                                break jarEntry;
                                            }
                                            try {
                                                source.close();
                                                // If closing the source fails, that close error
                                                // takes the place of the original failure.
                                                throw sourceFailure;
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                            }
                                        }
                                        if (fileHandle != null) {
                                            try {
                                                fileHandle.close();
                                            } catch (Throwable closeFailure) {
                                                // On the failure path, close errors are attached as
                                                // suppressed, so the first error is the one that
                                                // propagates.
                                                kotlin.ExceptionsKt.addSuppressed(failure, closeFailure);
                                            }
                                        }
                                        // One unreadable jar ends the whole scan: the error leaves
                                        // a() and no partial list is returned.
                                        throw failure;
                                    }
                                }
                            }
                            if (jarRoot != null) {
                                jarRoots.add(jarRoot);
                            }
                            // Cleared so that a URL yielding no root cannot re-add the previous
                            // jar's root.
                            jarRoot = null;
                        }
                        // Jar roots come first, then directory roots; when neither is found, the
                        // list is empty.
                        return kotlin.collections.CollectionsKt.plus(jarRoots, directoryRoots);
                    }
                case 14:
                    {
                        d5.d_2 viewModelClass = p_2.a(AppConfigViewModel.class);
                        return com.bumptech.glide.d_2.g((WebViewActivity) target, null, viewModelClass, null);
                    }
                case 15:
                    {
                        ViewModelStore viewModelStore = ((fragment.BaseFragment) target).L().getViewModelStore();
                        d5.i.d("storeOwner.viewModelStore", viewModelStore);
                        return new V5.a(viewModelStore);
                    }
                case 16:
                    ((h.H_2) ((runtime.Container) target).m).d();
                    return unit;
                case 17:
                    return ((j6.a) X1_2.k((SyncClient) target).l).b.a(null, p_2.a(DataRepository.class), null);
                case 18:
                    return ((s0.r_2) target).b();
                case 19:
                    {
                        x0.h_2 openHelper = (x0.h_2) target;
                        String name = openHelper.l;
                        Context context = openHelper.k;
                        SQLiteOpenHelper helper;
                        // The database file goes under the no-backup directory only when a name is
                        // set and n is true; otherwise the name is passed through unchanged, null
                        // included.
                        if (name != null && openHelper.n) {
                            File noBackupFilesDir = context.getNoBackupFilesDir();
                            d5.i.d("context.noBackupFilesDir", noBackupFilesDir);
                            String databaseName = openHelper.l;
                            // For example, the name "app.db" becomes the absolute path of app.db
                            // inside getNoBackupFilesDir().
                            String absolutePath = new File(noBackupFilesDir, databaseName).getAbsolutePath();
                            x0.d_2 dbRef = new x0.d_2();
                            A4.g_2 callback = openHelper.m;
                            boolean allowDataLossOnRecovery = openHelper.o;
                            helper = new x0.g_2(context, absolutePath, dbRef, callback, allowDataLossOnRecovery);
                        } else {
                            x0.d_2 dbRef = new x0.d_2();
                            A4.g_2 callback = openHelper.m;
                            boolean allowDataLossOnRecovery = openHelper.o;
                            String databaseName = openHelper.l;
                            helper = new x0.g_2(context, databaseName, dbRef, callback, allowDataLossOnRecovery);
                        }
                        // Write-ahead logging follows the q flag and is set before the helper is
                        // returned, so it takes effect before the caller opens a database.
                        helper.setWriteAheadLoggingEnabled(openHelper.q);
                        return helper;
                    }
                case 20:
                    // Returns the target itself; the cast does not check element types.
                    return (List) target;
                default:
                    // Every kind not listed above ends up here.
                    return ((E5.e_2) ((D5.h_2) target).e).c();
            }
        } catch (Throwable thrown) {
            // Every exception, including a ClassCastException from a mismatched target, leaves
            // here as the same object, without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked ones such as IOException
        // included, is thrown as is. The RuntimeException return type lets callers write throw
        // rethrow(...), so the compiler sees that the path ends there.
        throw (T) thrown;
    }
}
