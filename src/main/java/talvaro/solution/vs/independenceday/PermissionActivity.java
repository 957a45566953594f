/*
 * Asks for five runtime permissions and reacts to the outcome. requestAllPermissions checks each
 * permission against this activity's application context and collects those not yet granted. If
 * any are missing, it requests them through the activity passed in, using requestCode.
 * onRequestPermissionsResult handles only that code: INTERNET, ACCESS_NETWORK_STATE and
 * WRITE_EXTERNAL_STORAGE count as granted unless the result says otherwise, and if any of those
 * three is denied the activity shows a toast and finishes.
 */
package talvaro.solution.vs.independenceday;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only this one.
     */
    public int requestCode = 124;

    @TargetApi(Build.VERSION_CODES.M)
    public void requestAllPermissions(Activity activity){
        // Filled inside checkPermission with every permission not yet granted; this list, not
        // requiredPermissions, becomes the array that is requested.
        List<String> permissionString = new ArrayList<>();
        List<String> requiredPermissions = new ArrayList<>();

        // The permission is added to permissionString whatever checkPermission returns. The return
        // value only decides whether a label goes into requiredPermissions: a denied permission
        // with no rationale to show adds both its string and its label.
        if(!checkPermission(permissionString,Manifest.permission.INTERNET)){
            requiredPermissions.add("internet");
        }
        if(!checkPermission(permissionString,Manifest.permission.ACCESS_NETWORK_STATE)){
            requiredPermissions.add("Acces Network State");
        }
        if(!checkPermission(permissionString,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            requiredPermissions.add("write external storage");
        }
        if(!checkPermission(permissionString,Manifest.permission.READ_EXTERNAL_STORAGE)){
            requiredPermissions.add("read external storage");
        }
        if(!checkPermission(permissionString,Manifest.permission.CAMERA)){
            requiredPermissions.add("camera");
        }

        // No request is made when all five are already granted. When one is made, the result goes
        // to the passed activity's onRequestPermissionsResult with this requestCode.
        if(permissionString.size()>0)
            activity.requestPermissions(permissionString.toArray(new String[permissionString.size()]),requestCode);
    }


    // Collects a permission that is not granted yet; returns false when no rationale should be shown for it.
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermission(List<String> permissionString,String permission){
        // Returns true for a granted permission and for an ungranted one whose rationale should be
        // shown. It returns false only when the permission is ungranted and no rationale is
        // suggested.
        if(android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionString.add(permission);
            if(!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code go to the superclass unchanged.
        if(requestCode!=this.requestCode){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }else{
            // Seeded as granted so that a permission missing from the callback counts as granted,
            // for example one that was already held and so never requested. Entries from the
            // callback overwrite these defaults.
            Map<String,Integer> result = new HashMap<>();
            result.put(Manifest.permission.INTERNET,PackageManager.PERMISSION_GRANTED);
            result.put(Manifest.permission.ACCESS_NETWORK_STATE,PackageManager.PERMISSION_GRANTED);
            result.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
            // Relies on grantResults pairing with permissions by index, with at least
            // permissions.length entries.
            for (int i=0;i<permissions.length;i++){
                result.put(permissions[i],grantResults[i]);
            }
            // Only these three permissions decide the outcome; results for READ_EXTERNAL_STORAGE
            // and CAMERA go into the map but are never checked.
            if(result.get(Manifest.permission.INTERNET)==PackageManager.PERMISSION_GRANTED && result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED && result.get(Manifest.permission.ACCESS_NETWORK_STATE)==PackageManager.PERMISSION_GRANTED){

            }else{
                // A denial of any one of the three closes this activity right after the toast.
                Toast.makeText(getApplicationContext(),"you Can't stay in This App Without Allow All Permissions",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
