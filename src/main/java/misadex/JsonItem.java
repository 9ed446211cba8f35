/*
 * Reads named fields from a wrapped JSONObject as strings and turns the numeric ones into ints.
 */
package misadex;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonItem {

    private JSONObject jsonObject;

    public JsonItem(JSONObject jsonObject){
        this.jsonObject = jsonObject;
    }


    /**
     * A missing key yields "0" after the stack trace is printed, so getId and getBonusId return 0
     * rather than throw. A non-numeric value still makes Integer.valueOf throw
     * NumberFormatException.
     */
    private String getString(String key){
        String result = "0";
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

    public String getJson(){
        return jsonObject.toString();
    }

    public String getName(){
        return  getString("name");
    }


    public int getBonusId(){
        return  Integer.valueOf(getString("bonus_id"));
    }

    public String getBonusIdi(){
        return  getString("idi");
    }

}
