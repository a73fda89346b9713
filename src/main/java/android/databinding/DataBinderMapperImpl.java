package android.databinding;

/**
 * What the data-binding compiler generates into an app: DataBindingUtil looks this class up and
 * it hands over to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melrimex.chat.melrimex.DataBinderMapperImpl());
    }
}
