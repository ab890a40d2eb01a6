/* Stand-in for the vendor PDF renderer com.rallavex.mfw.pdf, which no registry serves: the library
 * entry. The decoders, font maps and fixed memory are only bookkept. No licence is checked or
 * granted here: the caller unlocks none, and nothing in the stand-in stands for one. */
package com.rallavex.mfw.pdf.service;

import com.rallavex.mfw.pdf.exception.invalidLicenseException;
import com.rallavex.mfw.pdf.exception.parameterException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class WrapPDFFunc {
    private int fixedMemory;

    public void InitFoxitFixedMemory(int size) throws parameterException, invalidLicenseException {
        if (size <= 0) {
            throw new parameterException("memory size must be positive: " + size);
        }
        fixedMemory = size;
    }

    public void DestroyFoxitFixedMemory() {
        fixedMemory = 0;
    }

    public void LoadJbig2Decoder() {
    }

    public void LoadJpeg2000Decoder() {
    }

    public void LoadCNSFontCMap() {
    }

    public void LoadKoreaFontCMap() {
    }

    public void LoadJapanFontCMap() {
    }

    public void SetFontFileMap(String path) {
    }

    public FoxitDoc createFoxitDoc(String path, String password) throws parameterException {
        if (fixedMemory == 0) {
            throw new parameterException("library memory is not initialised");
        }
        try {
            return new FoxitDoc(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException | RuntimeException e) {
            throw new parameterException("cannot read " + path + ": " + e.getMessage());
        }
    }

    public void closeFoxitDoc(FoxitDoc doc) {
        doc.close();
    }
}
