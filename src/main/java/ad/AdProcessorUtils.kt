package ad

object AdProcessorUtils {
    /** The processor's name, used as its log tag. */
    fun describeProcessor(processor: AdProcessor): String = processor.javaClass.simpleName
}
