package android.databinding;

/**
 * The app's mapper: joins the mapper of each module that has data-bound layouts (each module
 * mapper adds the ones it depends on). DataBindingUtil asks it for every binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // PART-B:BEGIN
    addMapper(new com.elmelix.unite.business.DataBinderMapperImpl());
    addMapper(new com.elmelix.sfac.DataBinderMapperImpl());
    // PART-B:END
    // PART-C:BEGIN
    // PART-C:END
    // PART-D:BEGIN
    // PART-D:END
    // PART-E:BEGIN
    // PART-E:END
    // PART-F:BEGIN
    addMapper(new com.elmelix.unite.digitalplatform.DataBinderMapperImpl());
    // PART-F:END
    // PART-G:BEGIN
    // PART-G:END
    // PART-H:BEGIN
    addMapper(new com.elmelix.unite.query.DataBinderMapperImpl());
    addMapper(new com.elmelix.unite.recorder.DataBinderMapperImpl());
    addMapper(new com.elmelix.unite.h5platform.DataBinderMapperImpl());
    addMapper(new com.elmelix.unite.feedback.DataBinderMapperImpl());
    // PART-H:END
    // PART-I:BEGIN
    addMapper(new com.elmelix.next.funintroduce.DataBinderMapperImpl());
    addMapper(new com.elmelix.thirdtaskplatform.DataBinderMapperImpl());
    addMapper(new com.elmelix.taskhistory.DataBinderMapperImpl());
    // PART-I:END
  }
}
