/*
 * The periodic job CategoriesActivity schedules when Config.bgEpgUpdate is "on": it downloads the
 * active account's XMLTV guide (xmltv.php of its portal) into the file EpgLoader reads.
 */
package com.synolix.mbpro.util;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.util.Log;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.epg.EpgLoader;
import com.synolix.mbpro.model.Account;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class EPGJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // The job may run in a fresh process, where only the preferences know the active account.
        Config.setup(this, Config.forceContentUpdate);
        new EPGJobService.GuideTask(params).execute();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    /**
     * Replaces EpgLoader.file() with the account portal's XMLTV guide; a reply that holds no guide
     * leaves the old file.
     */
    public static void saveGuide(Account account) {
        String url = Encrypt.decrypt(account.getServerUrl()) + "/xmltv.php?username=" + Encrypt.decrypt(account.getUsername())
                + "&password=" + Encrypt.decrypt(account.getPassword());
        String xml = new HttpClient().get(url);
        if (!xml.contains("<tv")) {
            ErrorLogger.log("EPGJobService - No XMLTV guide from the portal.");
            return;
        }
        File file = EpgLoader.file();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
            Log.d("XCIPTV_TAG", "XMLTV guide saved");
        } catch (IOException e) {
            ErrorLogger.log("EPGJobService - " + e.toString());
        }
    }

    private class GuideTask extends AsyncTask<Void, Void, Void> {
        final JobParameters params;

        GuideTask(JobParameters params) {
            this.params = params;
        }

        @Override
        protected Void doInBackground(Void... v) {
            Account account = new AccountStore(EPGJobService.this).getAccount(Config.currentAccount);
            if (account != null) {
                saveGuide(account);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            jobFinished(params, false);
        }
    }
}
