/*
 * Builds a new JsonHolder from another holder's JSON by passing it to the parent constructor.
 */
package misadex;

public class JsonCopy extends JsonHolder {

    public JsonCopy(JsonHolder jsonHolder){
        super(jsonHolder.getJson());
    }

}
