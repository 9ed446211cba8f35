/*
 * Reads an id, a latitude and a longitude from a wrapped JSONObject.
 */
package misadex;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationJson {

    private JSONObject jsonObject;

    public LocationJson(JSONObject jsonObject){
        this.jsonObject = jsonObject;
    }


    public String getJson(){
        return jsonObject.toString();
    }

    /**
     * Unlike JsonItem, a missing key yields null here. getId then throws NumberFormatException,
     * and getLat or getLng throw NullPointerException from Double.parseDouble.
     */
    private String getString(String key){
        String result = null;
        try{
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getId(){
        return Integer.valueOf(getString("id"));
    }

    public double getLat(){
        return Double.parseDouble(getString("lat"));
    }

    public double getLng(){
        return Double.parseDouble(getString("lng"));
    }
}
