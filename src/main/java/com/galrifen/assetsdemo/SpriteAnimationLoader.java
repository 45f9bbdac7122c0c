/*
 * Builds a SpriteAnimationInfo for libGDX's AssetManager from a JSON description and a PNG sprite
 * sheet with the same name. getDependencies first has the manager load the PNG. loadAsync then
 * fetches that texture, reads the grid size, frame duration and animation list, and cuts each
 * animation's frames out of the sheet, and loadSync only hands back the result. The instance field
 * animationInfo carries the object from loadAsync to loadSync, so loadSync returns whatever the
 * latest loadAsync built.
 */
package com.galrifen.assetsdemo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Loads a {@link SpriteAnimationInfo} which is composed of a texture and a json file.<br>
 * The texture name and pathname must be the same as the json file but with a png extension.<br>
 * Json format example:<br>
 * <pre>
 * {
 * rows: 2,
 * columns: 12,
 * frameDuration: 0.065,
 * animations: [
 *  {
 *  name: "idle",
 *  frames: "0,1,2,3,4,5",
 *  mode: "NORMAL"
 *  },
 *  {
 *  name: "kill",
 *  frames: "6,7,8",
 *  mode: "LOOP"
 *  },
 *  {
 *  name: "create",
 *  frames: "12,13,14,15,16,17",
 *  mode: "REVERSED"
 *  }
 *  ]
 *  }
 *  </pre>
 */
public class SpriteAnimationLoader extends AsynchronousAssetLoader<SpriteAnimationInfo, SpriteAnimationLoader.AnimationParameter> {

    private static final String DOT_JSON = ".json";
    private static final String DOT_PNG = ".png";
    private static final String ROWS = "rows";
    private static final String COLUMNS = "columns";
    private static final String FRAME_DURATION = "frameDuration";
    private static final String ANIMATIONS = "animations";
    private static final String NAME = "name";
    private static final String FRAMES = "frames";
    private static final String MODE = "mode";

    /**
     * Play mode names, which getPlayMode compares without regard to case.
     */
    private static final String LOOP = "loop";
    private static final String LOOP_PINGPONG = "loop_pingpong";
    private static final String LOOP_RANDOM = "loop_random";
    private static final String LOOP_REVERSED = "loop_reversed";
    private static final String NORMAL = "normal";
    private static final String REVERSED = "reversed";

    /**
     * Built in loadAsync and returned unchanged by loadSync; getAnimationFrames also reads its
     * rows and columns, so those must be set before any frames are cut.
     */
    private SpriteAnimationInfo animationInfo;

    public SpriteAnimationLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AnimationParameter parameter) {
        // A new object for each load, so animations from an earlier file are not carried over.
        animationInfo = new SpriteAnimationInfo();

        //set the texture
        animationInfo.setTexture(manager.get(getTextureAssetDescriptor(fileName)));

        // Any failure while reading the json, such as a missing key or zero rows or columns, is
        // logged and thrown, so the manager reports the asset as failed.
        try {
            //get animation data from json
            final JsonReader reader = new JsonReader();
            final JsonValue root = reader.parse(file);

            // Rows and columns are set before the loop below because getAnimationFrames divides
            // the texture size by them.
            animationInfo.setRows(root.getInt(ROWS));
            animationInfo.setColumns(root.getInt(COLUMNS));
            animationInfo.setFrameDuration(root.getFloat(FRAME_DURATION));

            final JsonValue animations = root.get(ANIMATIONS);
            final JsonValue.JsonIterator animationsIterator = animations.iterator();
            boolean first = true;
            while (animationsIterator.hasNext()) {
                final JsonValue animationValue = animationsIterator.next();
                final String name = animationValue.getString(NAME);
                final String frames = animationValue.getString(FRAMES);
                // Every animation uses the frame duration set for the whole file, and a missing
                // mode defaults to normal.
                final Animation animation = new Animation(
                        animationInfo.getFrameDuration(), getAnimationFrames(animationInfo.getTexture(), frames), getPlayMode(animationValue.getString(MODE, NORMAL)));
                animationInfo.addAnimation(name, animation);

                Gdx.app.debug("SpriteAnimationLoader", "filename= " + fileName + " loaded animation= " + name);

                // The first animation in the JSON array becomes the default.
                if (first) {
                    animationInfo.setDefaultAnimation(animation);
                    first = false;
                }
            }

        } catch (Exception e) {
            Gdx.app.error(SpriteAnimationLoader.class.getName(), "Error loading file= " + fileName, e);
            throw new GdxRuntimeException("Error loading file= " + fileName, e);
        }
    }

    @Override
    public SpriteAnimationInfo loadSync(AssetManager manager, String fileName, FileHandle file, AnimationParameter parameter) {
        // Only meaningful after loadAsync has run for the same file.
        return animationInfo;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AnimationParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<>();
        // Uses the JSON path with its extension swapped, for example "anim/hero.json" needs
        // "anim/hero.png"; the manager loads this before loadAsync runs, which is why manager.get
        // can find it there.
        dependencies.add(new AssetDescriptor<>(removeExtension(fileName) + DOT_PNG, Texture.class));
        return dependencies;
    }

    /**
     * Cuts one region for each listed frame index out of a sheet laid out row by row. With a
     * 1200x200 texture, 12 columns and 2 rows, each frame is 100x100, and index 13 maps to column
     * 13 % 12 = 1 and row 13 / 12 = 1, so its region starts at (100, 100). A null or empty string
     * gives no frames, and a non-numeric entry throws NumberFormatException, which loadAsync
     * catches.
     */
    private Array<TextureRegion> getAnimationFrames(Texture texture, String frames) {
        Array<TextureRegion> regions = new Array<>();
        if (frames == null || frames.isEmpty()) {
            return regions;
        }
        // Spaces are removed so that "0, 1, 2" parses the same as "0,1,2".
        String[] framesArray = frames.replaceAll(" ", "").split(",");
        int frameCount = framesArray.length;

        // Integer division drops any leftover pixels at the right or bottom edge of the texture.
        int frameWidth = texture.getWidth() / animationInfo.getColumns();
        int frameHeight = texture.getHeight() / animationInfo.getRows();

        for (int i = 0; i < frameCount; i++) {
            int frame = Integer.parseInt(framesArray[i]);
            int sx = (frame % animationInfo.getColumns()) * frameWidth;
            int sy = (frame / animationInfo.getColumns()) * frameHeight;

            regions.add(new TextureRegion(texture, sx, sy, frameWidth, frameHeight));
        }

        return regions;
    }

    /**
     * A mode name that matches none of these falls back to NORMAL instead of failing.
     */
    private Animation.PlayMode getPlayMode(String mode) {
        return mode.equalsIgnoreCase(LOOP) ? Animation.PlayMode.LOOP
                : mode.equalsIgnoreCase(LOOP_PINGPONG) ? Animation.PlayMode.LOOP_PINGPONG
                : mode.equalsIgnoreCase(LOOP_RANDOM) ? Animation.PlayMode.LOOP_RANDOM
                : mode.equalsIgnoreCase(LOOP_REVERSED) ? Animation.PlayMode.LOOP_REVERSED
                : mode.equalsIgnoreCase(REVERSED) ? Animation.PlayMode.REVERSED : Animation.PlayMode.NORMAL;
    }

    private static AssetDescriptor<Texture> getTextureAssetDescriptor(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            throw new IllegalArgumentException("fileName cant be null.");
        }
        final String pngFileName = removeExtension(fileName) + DOT_PNG;
        return new AssetDescriptor<>(pngFileName, Texture.class);
    }

    /**
     * Cuts from the last dot onward, so "anim/hero.json" becomes "anim/hero"; a name with no dot
     * comes back unchanged, and null or empty input gives null.
     */
    private static String removeExtension(String fileName) {
        if(fileName == null || fileName.isEmpty()){
            return null;
        }
        final int index = fileName.lastIndexOf(".");
        if(index != -1){
            fileName = fileName.substring(0, index);
        }
        return fileName;
    }

    /**
     * Holds no options; it exists because AsynchronousAssetLoader needs a parameter type.
     */
    public static class AnimationParameter extends AssetLoaderParameters<SpriteAnimationInfo> {
    }

}
