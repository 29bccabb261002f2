/*
 * Screen that lists stored accounts and lets the user add, remove or switch between them. onCreate
 * opens the preferences and stores, then reloadUsers copies each Account into a string map and
 * binds the maps to the listView through UserListAdapter. The dialog methods build their
 * views and pass the button work to separate listener classes, handing them this activity, the
 * dialog and the entered fields. SwitchProfileTask saves selectedProfile as the active profile,
 * closes removeDialog, broadcasts finish_alert_login and restarts at SplashActivity.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.database.ParentalLockStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class UsersHistoryActivity extends Activity {
	
	Context context = this;
	

	SharedPreferences prefs;
	// DB Classes
	AccountStore userDb;
	ChannelDatabase settingsDb;
	ParentalLockStore filterDb;
	AccountStore profileDb;
	
	Account session;
	
	/**
	 * getView installs the item click listener on it each time a row is built.
	 */
	ListView listView;
	/**
	 * One map per account, with keys id, name, username, password and server, rebuilt on every
	 * reload.
	 */
	ArrayList<HashMap<String, String>> userMaps;
	Button addButton;
	ArrayList<Account> accounts = new ArrayList<Account>();
	
	/**
	 * selectedProfile is the value SwitchProfileTask saves, so it must be set before that task
	 * runs.
	 */
	String pendingName, pendingUsername, pendingPassword, selectedProfile, pendingServer, pendingId;
	
	JSONArray usersJson;
	ProgressBar progressBar;
	/**
	 * Kept as a field because SwitchProfileTask dismisses it, so showRemoveUserDialog must have
	 * run before that task finishes.
	 */
	AlertDialog removeDialog;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usermanager);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.INVISIBLE);
		
		prefs = context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);
		userDb = new AccountStore(this);
		settingsDb = new ChannelDatabase(context);
		filterDb = new ParentalLockStore(context);
		profileDb = new AccountStore(context);
		
		
		listView = (ListView) findViewById(R.id.listView);
		addButton = (Button) findViewById(R.id.btn_add);
		
		// reloadUsers reads userDb and listView, so both must be assigned first.
		reloadUsers();
		
		addButton.setOnClickListener(new UsersHistoryClickListener(this));
		
		
	}
	
	/**
	 * Builds the add-account dialog. The four EditTexts and the dialog go to AddUserClickListener
	 * for the Add button, and Cancel gets a listener holding the same dialog.
	 */
	final void showAddUserDialog() {
		View dialogView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_usermanagement, null);
        AlertDialog addUserDialog = new AlertDialog.Builder(context).create();
        addUserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        addUserDialog.setView(dialogView);
        final EditText name			= (EditText) dialogView.findViewById(R.id.ed_name);
        final EditText username	= (EditText) dialogView.findViewById(R.id.ed_username);
        final EditText password	= (EditText) dialogView.findViewById(R.id.ed_password);
        final EditText server		= (EditText) dialogView.findViewById(R.id.ed_server);
        Button  btnAddAccount = (Button) 
        		dialogView.findViewById(R.id.btn_add);
        Button  btnCancel = (Button) 
        		dialogView.findViewById(R.id.btn_cancel);
        
        btnCancel.setOnClickListener(new UsersHistoryDismissListener2(this, addUserDialog));
        btnAddAccount.setOnClickListener(new AddUserClickListener(this, name, username, password, server, addUserDialog));
        addUserDialog.show();
	}
	
	/**
	 * Replaces accounts, userMaps and usersJson with fresh data from userDb and installs a new
	 * adapter. List changes appear only after this runs, and an empty store gives an empty list.
	 */
	private void reloadUsers() {
		
		usersJson = new JSONArray();
		accounts.clear();
		accounts =userDb.getAllAccounts();
		userMaps = new ArrayList<HashMap<String, String>>();
		
		for(int i = 0; i < accounts.size(); i++){
			
			HashMap<String, String> hashMap = new HashMap<String, String>();   
			// Values go in as Account returns them. Encrypt.decrypt is applied only when they are
			// logged or displayed.
			hashMap.put("id", accounts.get(i).getId());
			hashMap.put("name", accounts.get(i).getName());
			hashMap.put("username", accounts.get(i).getUsername());
			hashMap.put("password", accounts.get(i).getPassword());
			hashMap.put("server", accounts.get(i).getServerUrl());
			// Add HashList to ArrayList
            userMaps.add(hashMap);

            Log.d("XCIPTV_TAG", "ID       -"+ Encrypt.decrypt(accounts.get(i).getId()));
            Log.d("XCIPTV_TAG", "name     -"+ Encrypt.decrypt(accounts.get(i).getName()));
            Log.d("XCIPTV_TAG", "uname    -"+ Encrypt.decrypt(accounts.get(i).getUsername()));
            Log.d("XCIPTV_TAG", "server   -"+ Encrypt.decrypt(accounts.get(i).getServerUrl()));
            
		}
		
		// usersJson mirrors userMaps as a JSONArray of objects with the same keys.
		usersJson = new JSONArray(userMaps);
		
		final UserListAdapter adapter = new UserListAdapter(context, userMaps);
		listView.setAdapter(adapter);
		// Selection goes back to the first row on every reload.
		listView.setSelection(0);
		
	}
	
	/**
	 * Non-private wrapper so code outside this class can trigger the private reload.
	 */
	final void refreshUsers(){

		reloadUsers();
	}
	
    /**
     * Shows the message in a new one-button dialog each call, with OK wired to
     * UsersHistoryDialogDismissListener.
     */
    final void showMessageDialog(String message) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog infoDialog = new AlertDialog.Builder(context).create();
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        infoDialog.setView(dialogView);
        TextView mTitle = (TextView) dialogView.findViewById(R.id.txt_title_xd);
        mTitle.setText(message);
        Button mButton;
        mButton = (Button) dialogView.findViewById(R.id.button_yes);
        mButton.setText(context.getString(R.string.xc_ok));
        mButton.setOnClickListener(new UsersHistoryDialogDismissListener(this, infoDialog));

        infoDialog.show();

    }
    
    /**
     * Builds the dialog for one account with remove, cancel and login buttons. It is stored in
     * removeDialog so SwitchProfileTask can close it later, and name is handed to
     * HistoryRemoveClickListener.
     */
    final void showRemoveUserDialog(final String name) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_user_remove, null);
        removeDialog = new AlertDialog.Builder(context).create();
        removeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        removeDialog.setView(dialogView);
        
        Button btnRemove = (Button) dialogView.findViewById(R.id.btn_remove);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button btnLogin  = (Button) dialogView.findViewById(R.id.btn_login);
        
        btnRemove.setOnClickListener(new HistoryRemoveClickListener(this, name));

        // Set the dismiss listener
        btnCancel.setOnClickListener(new UsersHistoryDismissListener(this));
        btnLogin.setOnClickListener(new SwitchProfileClickListener(this));
        removeDialog.show();
    }
    
    /**
     * Writes selectedProfile as the active profile off the main thread, then restarts the app at
     * SplashActivity on the main thread.
     */
    final class SwitchProfileTask extends AsyncTask<Void, Void, Void> {

		
		@Override
		protected Void doInBackground(Void... params) {
			
			
			prefs = context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);
			
			SharedPreferences.Editor editor = prefs.edit();
	        editor.putString("xciptv_profile", selectedProfile);
	        // The menu downloads the account's own content once it opens.
	        editor.remove("tvvodseries_dl_time");
	        editor.apply();
	        editor.commit();
			// getView compares row names against this value to mark the account in use.
			Config.currentAccount = selectedProfile;
			
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			// Runs on the main thread before doInBackground, preparing ErrorLogger with the
			// activity context.
			ErrorLogger.prepare(context);
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			
			removeDialog.dismiss();
			// The broadcast is sent before SplashActivity starts and this activity finishes.
			sendBroadcast(new Intent("finish_alert_login"));
	 		Intent intent = new Intent(UsersHistoryActivity.this, SplashActivity.class);
	 		startActivity(intent);
			finish();
			
		}
		
	} 
	
/**
 * Adapter over the account maps. It inflates a new row for every position with no view reuse,
 * showing the name and the decrypted username.
 */
public class UserListAdapter extends BaseAdapter {
    	
    	Context context; 
    	ArrayList<HashMap<String, String>> users;
    	LayoutInflater inflater;
    	HashMap<String, String> currentItem = new HashMap<String, String>();
    	// The row click listener reaches the activity and the context through these.
    	final UsersHistoryActivity activity = UsersHistoryActivity.this;
    	
		public UserListAdapter(Context context, ArrayList<HashMap<String, String>> users ) {
            this.context = context;
            this.users = users;
        }

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public String getItem(int index) {
			// Rows cannot be reached through getItem or getItemId, which return null and 0 for
			// every index.
			return null;
		}

		@Override
		public long getItemId(int index) {
			return 0;
		}
    	
        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
        	inflater = (LayoutInflater) context
        			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        		View v = inflater.inflate(R.layout.activity_usermanager_item, parent, false);
            // Overwritten on every call, so it holds the map of the last row drawn, not the
            // selected one.
            currentItem = users.get(index);
            
            TextView txtName = (TextView) v.findViewById(R.id.txt_name);
            TextView textView4 = (TextView) v.findViewById(R.id.txt_url);
            
            // A row whose name equals Config.currentAccount is shown in green with a suffix, for
            // example "Home" becomes "Home (In Use)" when the active profile is "Home".
            if(Config.currentAccount.equals(currentItem.get("name"))){
            	txtName.setText(currentItem.get("name") + " (In Use)");
            	txtName.setTextColor(Color.GREEN);
            } else {
            	txtName.setText(currentItem.get("name"));
            }
            
            textView4.setText(context.getString(R.string.xc_username)+": "+Encrypt.decrypt(currentItem.get("username")).toUpperCase());       
            
            // Set again each time a row is built, and each new listener replaces the previous one
            // on the list.
            listView.setOnItemClickListener(new UsersHistoryItemClickListener(this));
            
            return v;
        }   

    }

	
}
