/*
 * Wraps one string unchanged, so getJson returns exactly what the constructor got.
 */
package misadex;

/**
 * Holds a JSON string as it was given.
 */
public class JsonHolder {

    private String json;

    public JsonHolder(String json){
        this.json = json;
    }

    public String getJson(){
        return json;
    }

}
