/*
 * Builds FFmpeg argument arrays for audio jobs (tempo change, volume, fade in and out, cutting,
 * concatenation, audio extraction, format conversion and raw PCM encoding and decoding) and runs
 * them through RxFFmpegInvoke. Each public run method follows the same path: a private or static
 * builder assembles an RxFFmpegCommandList, a new MyRxFFmpegSubscriber is made around the caller's
 * view or listener, and subscribing to runCommandRxJava starts the job. All run methods share one
 * subscriber field, which onDestroy disposes. The PCM builders form a pair: getAudioToPcm writes
 * header-less 16 kHz mono 16-bit samples, and getPcmOrMp3 reads back exactly that layout.
 */
package com.fenvilin.strongmonitor.ffmpeg;

import app.audio.PlayerView;

import processing.AudioProcessingView;

import cut.CutView;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import listener.FileSelectListener;
import main.MainView;

import download.DownloadListener;
import recording.HistoryDetailsView;

import socket.SocketView;

import app.audio.action.AudioActionView;

import app.convert.TransferCallback;

public class AudioTranscoding {
    public static AudioTranscoding audioTranscoding;
    /**
     * Lazily creates the shared instance on first call and returns that same object afterwards;
     * the field is public and static, so callers may also reach it directly.
     */
    public static AudioTranscoding getInstance() {

        if (audioTranscoding == null) {
            audioTranscoding = new AudioTranscoding();
        }
        return audioTranscoding;
    }
    /**
     * Holds only the subscriber of the most recently started job, because every run method
     * overwrites it.
     */
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    /**
     * 各种操作
     * @param audioProcessingView
     * @param input
     * @param outPut
     * @param speed 速度
     */
    public void runAtempoFFmpegRxJava(AudioProcessingView audioProcessingView,String input,String outPut,String speed) {
        String[] commandAtempo
                = getAudioAtempo(input,outPut,speed);
        // The view is wrapped together with the fixed code 2; the other AudioProcessingView jobs
        // pass 3, 4 and 5, so each operation reaches the subscriber with its own code.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(audioProcessingView,2);
        // Subscribing starts the FFmpeg command, and the subscriber receives its events.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandAtempo)
                .subscribe(myRxFFmpegSubscriber);
    }
    /**
     *各种操作
     * @param input
     * @param outPut
     * @param volume 声音大小
     */
    public void runVolumeFFmpegRxJava(AudioProcessingView audioProcessingView,String input,String outPut,String volume) {
        String[] command
                = getAudioVolume(input,outPut,volume);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(audioProcessingView,3);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }
    /**
     *各种操作
     * @param input
     * @param outPut
     * @param duration 淡入时常
     */
    public void runFadeInFFmpegRxJava(AudioProcessingView audioProcessingView,String input,String outPut,String duration) {
        String[] command
                = getFadeIn(input,outPut,duration);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(audioProcessingView,4);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }
    /**
     *各种操作
     * @param input
     * @param outPut
     * @param startTime 淡出开始时间
     * @param duration 淡出时长
     */
    public void runFadeOutFFmpegRxJava(AudioProcessingView audioProcessingView,String input,String outPut,String startTime,String duration) {
        String[] command
                = getFadeOut(input,outPut,startTime,duration);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(audioProcessingView,5);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }
    /**
     * cut
     * @param input
     * @param outPut
     * @param start
     * @param time
     */
    public void runFFmpegRxJava(CutView cutView,String input,String outPut,String start,String time) {
        new StringBuilder().append("runFFmpegRxJava:---").append(start).append("时间长度--").append(time)
                .append("地址---").append(outPut);
        String[] command
                = getAudioCut(input,outPut,start,time);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(cutView);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }



    /**
     * 转换格式
     * @param input
     * @param outPut
     */
    public void runFFmpegRxJava(MainView mainView, String input, String outPut,int type) {
        String[] command
                = getPcmOrMp3(input,outPut);
        // The caller's type value goes to the subscriber unchanged, unlike the fixed codes of the
        // processing jobs.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(mainView,type);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * 转换格式
     * @param socketView
     * @param input
     * @param outPut
     */
    public void runFFmpegRxJava(SocketView socketView, String input, String outPut,int type) {
        String[] command
                = getPcmOrMp3(input,outPut);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(socketView,type);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * 合成
     * @param input
     * @param outPut
     */
    public void runSplicingFFmpegRxJava(FileSelectListener fileSelectListener, String input, String outPut) {
        String[] command
                = getAudioSplicing(input,outPut);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(fileSelectListener);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * 合成
     * @param input
     * @param outPut
     */
    public void runSplicingFFmpegRxJava(AudioActionView splicingView, String input, String outPut) {
        String[] command
                = getAudioSplicing(input,outPut);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(splicingView);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }


    /**
     *转换格式
     * @param input
     * @param outPut
     */
    public void runFFmpegRxJava(DownloadListener downloadListener, String input, String outPut) {
        String[] command
                = getPcmOrMp3(input,outPut);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(downloadListener);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     *转换格式
     * @param input
     * @param outPut
     */
    public void runFFmpegRxJava(HistoryDetailsView downloadListener, String input, String outPut) {
        String[] command
                = getPcmOrMp3(input,outPut);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(downloadListener);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * Converts input to raw 16 kHz mono PCM through getAudioToPcm, not the cutting getAudioCut.
     */
    public void runFFmpegRxJava(TransferCallback transferCallback, String input, String outPut) {
        String[] command
                = getAudioToPcm(input,outPut);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(transferCallback);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * Hands the mediaPickView to the subscriber after building an extraction command that drops
     * video and forces MP3 output.
     */
    public void runFFmpegRxJava(PlayerView mediaPickView, String input, String outPut){
        String[] command
                = getAudioExtraction(input,outPut);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(mediaPickView);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * Has the same CutView type as the cutting overload and differs only in argument count; it
     * runs a plain conversion, not a cut.
     */
    public void runFFmpegRxJava(CutView cutView, String input, String outPut){
        String[] command
                = getAudioConversion(input,outPut);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(cutView);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * Stops only the last job started, since earlier subscribers are no longer referenced; with no
     * job ever started, nothing happens.
     */
    public void onDestroy(){
        if (myRxFFmpegSubscriber!=null) {
            myRxFFmpegSubscriber.dispose();
        }
    }





    /**
     * 命令-变速
     * @param input
     * @param outPut
     * @param speed
     * @return
     */
    private String[] getAudioAtempo(String input,String outPut,String speed) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
//        -i tempo.wav -filter:a "atempo=1.08" output7.wav
        cmdlist.append("-i");
        cmdlist.append(input);
        cmdlist.append("-filter:a");
        // atempo changes speed without shifting pitch; with speed "1.08", a 10 s clip comes out
        // about 9.26 s long (10 / 1.08).
        cmdlist.append("atempo=" + speed);
        // No -y is passed, so overwriting an existing output file is not forced, unlike the cut,
        // splice and fade commands.
        cmdlist.append(outPut);
        return cmdlist.build();
    }
    /**
     * 命令-剪切
     * @param input
     * @param outPut
     * @param time
     * @return
     */
    public static String[] getAudioCut(String input,String outPut,String start,String time) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        // -y makes FFmpeg overwrite an existing output file instead of asking.
        cmdlist.append("-y");
        cmdlist.append("-i");
        cmdlist.append(input);
        // Placed after -i, -ss seeks in the decoded output, and -t gives a length rather than an
        // end time: start "5" with time "10" keeps 5 s to 15 s.
        cmdlist.append("-ss");
        cmdlist.append(start);
        cmdlist.append("-t");
        cmdlist.append(time);
        cmdlist.append(outPut);
        return cmdlist.build();
    }
    /**
     * 命令 转换格式
     * @param input
     * @param outPut
     * @return
     */
    public static String[] getAudioConversion(String input,String outPut) {
        // Passes no codec or format options, so FFmpeg picks the output format from the extension
        // of outPut.
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(input);
        cmdlist.append(outPut);
        return cmdlist.build();
    }
    /**
     * 命令-合成
     * @param input
     * @param outPut
     * @return
     */
    private String[] getAudioSplicing(String input,String outPut) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-y");
        cmdlist.append("-i");
        // FFmpeg's concat protocol joins the listed files byte for byte, in the order given.
        cmdlist.append("concat:" + input);
        // Stream copy skips re-encoding, so the joined inputs need matching codec and parameters
        // for the result to play as one stream.
        cmdlist.append("-acodec");
        cmdlist.append("copy");
        cmdlist.append(outPut);
        return cmdlist.build();
    }
    /**
     * 命令-音量
     * @param input
     * @param outPut
     * @param volume
     * @return
     */
    private String[] getAudioVolume(String input,String outPut,String volume) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(input);
        cmdlist.append("-af");
        // FFmpeg's volume filter scales sample amplitude: "0.5" halves it, "2" doubles it, and a
        // value such as "6dB" is also accepted.
        cmdlist.append("volume=" + volume);
        cmdlist.append(outPut);
        return cmdlist.build();
    }
    /**
     * 命令-提取音频
     * @param input    视频
     * @param outPut   音频  的格式
     * @return
     */
    private String[] getAudioExtraction(String input,String outPut) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(input);
        // Forcing the mp3 muxer makes the output MP3 whatever extension outPut carries.
        cmdlist.append("-f");
        cmdlist.append("mp3");// aac or mp4
        // -vn drops all video streams, so only the audio is written.
        cmdlist.append("-vn");
        cmdlist.append(outPut);
        return cmdlist.build();
    }
    /**
     * 淡入
     * @param input
     * @param outPut
     * @param duration 时间
     * @return
     */
    private String[] getFadeIn(String input,String outPut,String duration) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-y");
        cmdlist.append("-i");
        cmdlist.append(input);
        cmdlist.append("-filter_complex");
        // The fade starts at 0 s and lasts duration seconds, so "3" ramps the first 3 s up from
        // silence.
        cmdlist.append("afade=t=in:ss=0:d="+duration);
        cmdlist.append(outPut);
        return cmdlist.build();
    }
    /**
     * 淡出
     * @param input
     * @param outPut
     * @param startTime 淡出开始时间
     * @param duration 淡出时长
     * @return
     */
    private String[] getFadeOut(String input,String outPut,String startTime,String duration) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-y");
        cmdlist.append("-i");
        cmdlist.append(input);
        cmdlist.append("-filter_complex");
        // With startTime "7" and duration "3", the audio fades from full level at 7 s to silence
        // at 10 s.
        cmdlist.append("afade=t=out:st="+startTime+":d="+duration);
        cmdlist.append(outPut);
        return cmdlist.build();
    }


    /**
     * 命令 转换为 16k 单声道 PCM
     * @param input
     * @param outPut
     * @return
     */
    public static String[] getAudioToPcm(String input,String outPut) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(input);
        cmdlist.append("-acodec");
        // pcm_s16le with the raw s16le muxer writes bare little-endian 16-bit samples with no WAV
        // header.
        cmdlist.append("pcm_s16le");
        cmdlist.append("-f");
        cmdlist.append("s16le");
        cmdlist.append("-ac");
        // Mono at 16000 Hz gives 16000 samples of 2 bytes each, so one second of audio is 32000
        // bytes.
        cmdlist.append("1");
        cmdlist.append("-ar");
        cmdlist.append("16000");
        cmdlist.append(outPut);
        return cmdlist.build();
    }
    /**
     * 命令 转换格式
     * @param input
     * @param outPut
     * @return
     */
    public static String[] getPcmOrMp3(String input,String outPut) {
        final RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
//        ffmpeg -y -f s16le -ac 1 -ar 16000 -acodec pcm_s16le -i /sdcard/test.pcm /sdcard/output.mp3
        cmdlist.append("-y");
        // Raw PCM has no header for FFmpeg to probe, so format, channels, rate and codec must come
        // before -i to apply to the input; they match getAudioToPcm's output.
        cmdlist.append("-f");
        cmdlist.append("s16le");
        cmdlist.append("-ac");
        cmdlist.append("1");
        cmdlist.append("-ar");
        cmdlist.append("16000");
        cmdlist.append("-acodec");
        cmdlist.append("pcm_s16le");
        cmdlist.append("-i");
        cmdlist.append(input);
        // The output format is picked from the extension of outPut, so an .mp3 path yields MP3.
        cmdlist.append(outPut);
        return cmdlist.build();
    }}
