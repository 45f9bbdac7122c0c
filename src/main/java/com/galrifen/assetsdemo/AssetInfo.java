/*
 * Describes one asset to load (its Java class, file path and optional loader parameters) and
 * converts itself to and from libGDX JSON. write stores class names as strings, and read resolves
 * them back with Class.forName. read then rebuilds the parameters object by reflection from the
 * fields in its JSON block. Lombok's @Data supplies the getters that GroupAssetManager reads. An
 * unresolvable type is only logged and leaves type null, while a bad parameters block throws.
 */
package com.galrifen.assetsdemo;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.galrifen.util.logger.GdxLogger;
import lombok.Data;

@Data
public class AssetInfo implements Json.Serializable
{
  private static final GdxLogger log = new GdxLogger(AssetInfo.class);

  private static final String TYPE = "type";
  private static final String PATH = "path";
  private static final String PARAMETERS = "parameters";
  private static final String ASSET_TYPE = "assetType";
  private static final String PARAM_TYPE = "paramType";


  private Class<?> type;
  private String path;
  private AssetLoaderParameters parameters;

  @Override
  public void write(final Json json)
  {
    // type must be set before writing. getName gives the binary class name that read passes back
    // to Class.forName.
    json.writeValue(TYPE, type.getName());
    json.writeValue(PATH, path);

    // No parameters, as read() allows, means no parameters block.
    if (parameters != null)
    {
      json.writeObjectStart(PARAMETERS);
      // The concrete parameters class is stored inside the block so read can rebuild the right
      // subclass.
      json.writeValue(PARAM_TYPE, parameters.getClass().getName());
      json.writeFields(parameters);
      json.writeObjectEnd();
    }

  }

  @Override
  @SuppressWarnings({"checkstyle:FinalParameters", "checkstyle:NestedIfDepth"})
  public void read(final Json json, final JsonValue jsonData)
  {
    try
    {
      // A missing type key makes get return null and asString throw. The catch turns that, or an
      // unknown class, into a logged error with type left null.
      type = Class.forName(jsonData.get(TYPE).asString());
    }
    catch (Exception e)
    {
      log.error("Error processing jsonData= " + jsonData.toString(), e);
      type = null;
    }

    // Unlike type, a missing path is not caught, so it fails the whole read.
    path = jsonData.get(PATH).asString();

    JsonValue paramValue = jsonData.get(PARAMETERS);
    if (paramValue != null)
    {
      try
      {
        Class<?> clazz = Class.forName("com.badlogic.gdx.assets.loaders.TextureLoader$TextureParameter");
        log.debug("clazz= {}", clazz);

        log.debug("toString parametersValue= {}", paramValue.toString());
        log.debug("asString paramType= {}", paramValue.get(PARAM_TYPE).asString());

        Class<?> parametersType = Class.forName(paramValue.get(PARAM_TYPE).asString());
        log.debug("parametersType= {}", parametersType);

        // paramType is removed so that only the real fields remain to map onto the parameters
        // class; this changes the parsed jsonData in place.
        paramValue.remove(PARAM_TYPE);
        log.debug("paramValue.get(0)= {}", paramValue.toJson(JsonWriter.OutputType.json));

        parameters = (AssetLoaderParameters) json.fromJson(parametersType, paramValue.toJson(JsonWriter.OutputType.json));
        log.debug("parameters= {}", parameters);
      }
      catch (Exception e)
      {
        // Any failure here, such as an unknown paramType, aborts the read instead of leaving
        // parameters null.
        throw new IllegalArgumentException("Error processing parameters= " + paramValue.toString(), e);
      }
    }
  }
}
